/*
 * Inflates or binds the dialog_listview_search layout and keeps references to its EditText, its
 * ListView and a TextView held in the field empty. Every path ends in bind. bind either builds an
 * instance with all three views or throws a NullPointerException naming the first id it could not
 * find.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

public final class DialogListviewSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText alertSearchEditText;

    @NonNull
    public final ListView alertSearchListView;

    @NonNull
    public final TextView empty;

    private DialogListviewSearchBinding(@NonNull LinearLayout rootView,
            @NonNull EditText alertSearchEditText, @NonNull ListView alertSearchListView,
            @NonNull TextView empty) {
        this.rootView = rootView;
        this.alertSearchEditText = alertSearchEditText;
        this.alertSearchListView = alertSearchListView;
        this.empty = empty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListviewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListviewSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so root is the layout's own root; when attachToParent is
        // true the method adds root itself, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_listview_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListviewSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // The lookup order is the EditText, then the ListView, then empty. If both the ListView
        // and empty are missing, only alertSearchListView is reported, because the break happens
        // before empty is searched.
        missingId: {
            id = R.id.alertSearchEditText;
            EditText alertSearchEditText = ViewBindings.findChildViewById(rootView, id);
            if (alertSearchEditText == null) {
                break missingId;
            }

            id = R.id.alertSearchListView;
            ListView alertSearchListView = ViewBindings.findChildViewById(rootView, id);
            if (alertSearchListView == null) {
                break missingId;
            }

            // R.id.empty resolves through the imported tablet.sp.R, not android.R, so it must be
            // an id declared in this program's resources.
            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for any root type other than LinearLayout.
            return new DialogListviewSearchBinding((LinearLayout) rootView, alertSearchEditText,
                    alertSearchListView, empty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the full resource name of the one id that failed, not a
        // list of every missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
