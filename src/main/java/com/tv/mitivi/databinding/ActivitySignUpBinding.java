/*
 * Gives typed access to the sign-up form: four EditTexts, the submit Button and a progress bar
 * under a LinearLayout root. SignUpActivity reads the fields on each click and again when posting,
 * and shows or hides progressBar around the request.
 */
package com.tv.mitivi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.tv.mitivi.R;

/**
 * View binding for activity_sign_up. Each view field is looked up once, in bind.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The activity only switches this between VISIBLE and GONE; its starting visibility comes from
   * the layout.
   */
  public final ProgressBar progressBar;
  public final EditText etName;
  public final EditText etEmail;
  public final EditText etMobileNo;
  public final EditText etPassword;
  public final Button btnSignUp;

  private ActivitySignUpBinding(LinearLayout rootView) {
    this.rootView = rootView;
    progressBar = rootView.findViewById(R.id.progressBar);
    etName = rootView.findViewById(R.id.etName);
    etEmail = rootView.findViewById(R.id.etEmail);
    etMobileNo = rootView.findViewById(R.id.etMobileNo);
    etPassword = rootView.findViewById(R.id.etPassword);
    btnSignUp = rootView.findViewById(R.id.btnSignUp);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignUpBinding bind(View rootView) {
    // Each call makes a new binding object, so binding the same root twice gives two objects
    // pointing at the same views.
    return new ActivitySignUpBinding((LinearLayout) rootView);
  }
}
