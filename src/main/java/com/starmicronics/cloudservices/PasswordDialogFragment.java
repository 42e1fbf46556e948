/*
 * Shows a dialog that asks the user to re-enter a password, optionally with a visible "incorrect
 * password" message, and passes the typed text to a listener. newInstance puts the resolved tag
 * text and the incorrect flag into the arguments, and onCreateDialog reads them back, inflates the
 * layout and wires the two buttons. The positive button sends the tag and a Bundle to listener;
 * the Bundle holds PRESSED_OK_KEY set to true and the text under PASSWORD_KEY. Cancel only
 * dismisses and reports nothing.
 */
package com.starmicronics.cloudservices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import tablet.sp.R;

/**
 * Dialog for re-entering a password.
 * Use the factory method to create an instance of this fragment.
 */
public class PasswordDialogFragment extends DialogFragment {

    /**
     * These two keys are used only inside the arguments Bundle; the public keys below are the ones
     * a receiver reads from the result Bundle.
     */
    private static final String TAG_KEY = "Tag";
    private static final String PASSWORD_INCORRECT_KEY = "IsPasswordIncorrect";
    public static final String PRESSED_OK_KEY = "IsPressedOk";
    public static final String PASSWORD_KEY = "Password";

    /**
     * Set by the caller after creation; while it is null a confirmed password is dropped, and
     * because it is not in the arguments, a fragment recreated by the system starts with it null
     * again.
     */
    public DialogResultListener listener = null;

    /**
     * tag is a string resource id, and it is resolved here so that the text, not the id, is what
     * onDialogResult receives.
     */
    public static PasswordDialogFragment newInstance(Context context, int tag, boolean passwordIncorrect) {
        Bundle args = new Bundle();
        args.putString(TAG_KEY, context.getString(tag));
        args.putBoolean(PASSWORD_INCORRECT_KEY, passwordIncorrect);

        PasswordDialogFragment fragment = new PasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which is why all
     * state travels in the arguments.
     */
    public PasswordDialogFragment () {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This expects arguments set by newInstance; a fragment built with the bare constructor
        // has none and fails here.
        final Bundle args = getArguments();
        final boolean passwordIncorrect = args.getBoolean(PASSWORD_INCORRECT_KEY);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_reenter_password, null);
        final EditText passwordEditText = (EditText) view.findViewById(R.id.passwordEditText);

        TextView passwordIncorrectMessage = (TextView) view.findViewById(R.id.passwordIncorrectMessage);
        // GONE also removes the message's space from the layout when the password was not wrong.
        passwordIncorrectMessage.setVisibility(passwordIncorrect ? View.VISIBLE : View.GONE);


        // Held in a final local so the click listener below can capture it.
        final String tag = args.getString(TAG_KEY);

        builder.setView(view)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(PRESSED_OK_KEY, true);
                        bundle.putString(PASSWORD_KEY, passwordEditText.getText().toString());
                        if (listener != null) {
                            listener.onDialogResult(tag, bundle);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is not called on cancel, so the receiver sees no result at
                        // all.
                        dismiss();
                    }
                });

        return builder.create();
    }
}
