/*
 * Inflates the recycle-bin layout and keeps its views in public fields: the default header, the
 * edit-mode selection controls, the list and its empty view, the restore and delete actions, and
 * two ad containers. All fields are filled in one pass over the inflated root inside inflate. An
 * instance made any other way leaves them null.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;

/** Views of the recycle bin: header, edit-mode controls, the list, its empty view and the ad holder. */
public final class RecycleBinBinding {
    public View rootView;
    public LinearLayout layoutDefault;
    public View ivBack;
    public View ivPremium;
    public TextView txtEdit;
    public ImageView imgSelectAll;
    public TextView txtSelectedCount;
    public RecyclerView recyclerView;
    public View noDataView;
    public LinearLayout layoutEditActions;
    public View txtRestore;
    public View txtDelete;
    public RelativeLayout mainADLay2;
    public RelativeLayout rlNative2;

    public static RecycleBinBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is detached. Its XML layout_ attributes are ignored until
        // the caller attaches it.
        View root = inflater.inflate(R.layout.activity_recycler_bin, null, false);
        RecycleBinBinding binding = new RecycleBinBinding();
        binding.rootView = root;
        // Each lookup searches the whole inflated tree. A missing id leaves that field null rather
        // than failing here.
        binding.layoutDefault = root.findViewById(R.id.layoutDefault);
        binding.ivBack = root.findViewById(R.id.ivBack);
        binding.ivPremium = root.findViewById(R.id.ivPremium);
        binding.txtEdit = root.findViewById(R.id.txtEdit);
        binding.imgSelectAll = root.findViewById(R.id.imgSelectAll);
        binding.txtSelectedCount = root.findViewById(R.id.txtSelectedCount);
        binding.recyclerView = root.findViewById(R.id.recyclerView);
        binding.noDataView = root.findViewById(R.id.noDataView);
        binding.layoutEditActions = root.findViewById(R.id.layoutEditActions);
        binding.txtRestore = root.findViewById(R.id.txtRestore);
        binding.txtDelete = root.findViewById(R.id.txtDelete);
        // findViewById's generic result is cast to the field type on assignment. If the layout
        // uses another view class for these ids, this line throws ClassCastException.
        binding.mainADLay2 = root.findViewById(R.id.mainADLay2);
        binding.rlNative2 = root.findViewById(R.id.rlNative2);
        return binding;
    }
}
