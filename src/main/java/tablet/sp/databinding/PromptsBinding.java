/*
 * Binds the prompts layout, a LinearLayout root holding a CheckBox, an EditText and a TextView,
 * and exposes them as final fields. inflate always ends in bind, which looks up each child by id
 * and builds the binding only when all of them exist.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class PromptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editTextDialogUserInput;

  /**
   * Refers to the root itself, not to a child. bind assigns it from rootView, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textView1;

  private PromptsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull EditText editTextDialogUserInput, @NonNull LinearLayout layoutRoot,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editTextDialogUserInput = editTextDialogUserInput;
    this.layoutRoot = layoutRoot;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so bind receives the inflated root. parent still supplies layout params,
    // and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.prompts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editTextDialogUserInput;
      EditText editTextDialogUserInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogUserInput == null) {
        break missingId;
      }

      // layoutRoot is taken by casting the root rather than by a child lookup. A root that is not
      // a LinearLayout throws ClassCastException here, before textView1 is checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new PromptsBinding((LinearLayout) rootView, checkBox, editTextDialogUserInput,
          layoutRoot, textView1);
    }
    // id is left at the first missing view among checkBox, editTextDialogUserInput and textView1,
    // checked in that order, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
