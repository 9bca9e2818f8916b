// Stand-in for Simple-Commons' base activity (not served by the registry): the app's screens
// extend it and give their launcher name and splash images.
package picker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public abstract class FolderPickerFragment extends AppCompatActivity {
    // The path a folder-tree pick (request 1000) was started for.
    public String pendingPath;

    public abstract String launchName();

    public abstract ArrayList splashImages();
}
