/*
 * Handles clicks on the search screen, with the action code given at construction choosing what
 * happens: 0 starts billing, 1 clears recent searches, 2 opens search settings, 3 resets the
 * search to its default view, and any other code goes back.
 */
package calendar.planner.meetingschedule.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.billing.BillingManager

class ActivitySearchViewClickListener(
    private val searchView: ActivitySearchView, val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                BillingManager.instance.startBilling(searchView)
            }
            1 -> {
                // When there are no recent searches, nothing is deleted and the recent layout
                // keeps its current visibility.
                if (searchView.recentSearches.isNotEmpty()) {
                    for (name in searchView.recentSearches) {
                        // Each stored name is deleted by exact match, and each deletion opens and
                        // then closes the writable database.
                        val db = searchView.dbHelper!!.writableDatabase
                        db.delete("recentsearchdata", "name=?", arrayOf(name))
                        db.close()
                    }

                    searchView.getBinding().recentSearchLayout.visibility = View.GONE
                }

            }
            2 -> {
                searchView.startActivity(
                    Intent(
                        searchView,
                        ActivitySearchViewSetting::class.java
                    )
                )
            }
            3 -> {
                // The keyboard is hidden only when some view has focus, because that view supplies
                // the window token.
                searchView.currentFocus?.let { focused ->
                    val imm = searchView.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focused.windowToken, 0)
                }
                searchView.getBinding().searchInput.setText("")
                searchView.getBinding().searchInput.visibility = View.VISIBLE
                searchView.getBinding().clearButton.visibility = View.GONE

                searchView.getBinding().eventResultLayout.visibility = View.GONE
                searchView.getBinding().holidayResultLayout.visibility = View.GONE
                searchView.getBinding().noDataLayout.visibility = View.GONE
                searchView.getBinding().defaultLayout.visibility = View.VISIBLE
                // The result layouts are hidden first, and then the recent list is reloaded into
                // the default layout, which is now visible.
                searchView.refreshRecentSearches()
            }
            else -> {
                searchView.onBackPressed()
            }
        }
    }
}
