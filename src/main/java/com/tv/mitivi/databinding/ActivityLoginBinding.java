/*
 * Gives typed access to the login layout. It holds the mobile number and password fields, each
 * inside an AwesomeTextInputLayout wrapper, a LinearLayout used as the login button together with
 * the TextView txtLogin, a sign-up text and a progress bar. The constructor resolves all eight ids
 * once under the root; inflate creates that root and bind wraps an existing one.
 */
package com.tv.mitivi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tv.mitivi.R;

import ss.anoop.awesometextinputlayout.AwesomeTextInputLayout;

/**
 * View binding for activity_login. Each view field is looked up once, in bind.
 */
public final class ActivityLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;
  /**
   * The wrapper and the EditText inside it are separate fields: text is read from etMobileNo,
   * while llMobileNo is the surrounding view.
   */
  public final AwesomeTextInputLayout llMobileNo;
  public final EditText etMobileNo;
  public final AwesomeTextInputLayout llPassword;
  public final EditText etPassword;
  /**
   * btnLogin is a LinearLayout rather than a Button, so click handling is set on the layout
   * itself.
   */
  public final LinearLayout btnLogin;
  public final TextView txtLogin;
  public final TextView txtSignUp;

  private ActivityLoginBinding(LinearLayout rootView) {
    this.rootView = rootView;
    progressBar = rootView.findViewById(R.id.progressBar);
    llMobileNo = rootView.findViewById(R.id.llMobileNo);
    etMobileNo = rootView.findViewById(R.id.etMobileNo);
    llPassword = rootView.findViewById(R.id.llPassword);
    etPassword = rootView.findViewById(R.id.etPassword);
    btnLogin = rootView.findViewById(R.id.btnLogin);
    txtLogin = rootView.findViewById(R.id.txtLogin);
    txtSignUp = rootView.findViewById(R.id.txtSignUp);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityLoginBinding((LinearLayout) rootView);
  }
}
