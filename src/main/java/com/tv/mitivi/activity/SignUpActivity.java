/*
 * Checks that the four sign-up fields are filled, then signUpAPICall posts them as a multipart
 * form. The server's MESSAGE is shown whatever the outcome. The progress bar is shown before the
 * post and hidden in the reply callback, and a reply with STATUS "1" finishes the activity.
 */
package com.tv.mitivi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.databinding.ActivitySignUpBinding;
import com.tv.mitivi.service.APICall;
import com.tv.mitivi.service.APIService;

/**
 * Sign-up form. A new account returns to the login screen; the account starts with no plan.
 */
public class SignUpActivity extends AppCompatActivity {

    ActivitySignUpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.setDefaultTheme(SignUpActivity.this);
        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnSignUp.setOnClickListener(v -> {
            // As on the login screen, only the first empty field is reported.
            if (binding.etName.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please Enter Name", Toast.LENGTH_SHORT).show();
            } else if (binding.etEmail.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please Enter Email", Toast.LENGTH_SHORT).show();
            } else if (binding.etMobileNo.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please Enter Mobile No", Toast.LENGTH_SHORT).show();
            } else if (binding.etPassword.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please Enter Password", Toast.LENGTH_SHORT).show();
            } else {
                signUpAPICall();
            }
        });
    }

    private void signUpAPICall() {
        // It is hidden again only in the reply callback below.
        binding.progressBar.setVisibility(View.VISIBLE);
        // The texts are read again at send time. name, email, mobileno and password are the form
        // keys the server receives.
        APICall.enqueue(this, APICall.post(APIService.SIGN_UP,
                "name", binding.etName.getText().toString(),
                "email", binding.etEmail.getText().toString(),
                "mobileno", binding.etMobileNo.getText().toString(),
                "password", binding.etPassword.getText().toString()), jsonObject -> {
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(SignUpActivity.this, jsonObject.getString("MESSAGE"), Toast.LENGTH_SHORT).show();
            // Any STATUS other than "1" keeps the form open with its text, so the user can correct
            // it and send again.
            if (jsonObject.getString("STATUS").equalsIgnoreCase("1")) {
                finish();
            }
        });
    }
}
