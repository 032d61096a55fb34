/*
 * Runs the sign-in screen for both touch phones and remote-driven TVs. On start it checks for an
 * app update, fetches a push-messaging token and wires up the views. On TV, up/down keys move a
 * position counter across the mobile field, password field, login button and sign-up text, and set
 * the flags that the Enter or centre key reads when released. Login posts the credentials with the
 * token and device id as a multipart form. The JSON reply's STATUS decides what is saved to
 * preferences and whether the main screen or the plan purchase screen opens.
 */
package com.tv.mitivi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tv.mitivi.R;
import com.tv.mitivi.application.MyApplication;
import com.tv.mitivi.databinding.ActivityLoginBinding;
import com.tv.mitivi.preferences.SharedPreferencesUtility;
import com.tv.mitivi.service.APIService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import ss.anoop.awesometextinputlayout.AwesomeTextInputLayout;

/**
 * Uses one layout binding and one preferences helper for every view update and stored value; the
 * fields below are shared between the key handlers and the network callbacks.
 */
public class LoginActivity extends AppCompatActivity {

    ActivityLoginBinding binding;
    SharedPreferencesUtility preferencesUtility;
    /**
     * Starts null and is set only when the token fetch succeeds, so a login sent before that falls
     * back to the token saved earlier.
     */
    String token;

    /**
     * Remote focus position, clamped to 0..5 by the key handlers: 0 mobile field, 1 password
     * field, 2 login button, 3 sign-up text.
     */
    int status = 0;
    /**
     * True only while the login button is the highlighted item; read and cleared on Enter or
     * centre key release.
     */
    boolean click;
    /**
     * True only while the sign-up text is highlighted; Enter then opens the sign-up screen instead
     * of logging in.
     */
    boolean signupClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the theme before the layout is inflated so the inflated views pick it up.
        MyApplication.setDefaultTheme(LoginActivity.this);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Created before the network calls and the token fetch because their callbacks write into
        // it.
        preferencesUtility = new SharedPreferencesUtility(this);
        // Both requests run asynchronously, so the view setup below runs without waiting for them.
        versionUpdateAPICall();
        getFirebaseToken();
        initView();
    }

    /**
     * The listener runs once the token task completes. On failure it only logs, leaving the token
     * field null and the saved token unchanged.
     */
    private void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.e("TEST", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        token = task.getResult();
                        // Saved so a later launch, or a login before a new fetch succeeds, still
                        // has a token to send.
                        preferencesUtility.setToken(token);

                    }
                });
    }

    private void initView() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts pixel width to density-independent width to tell TV from phone, for example
        // 1920 px at density 1.5 gives 1280 dp, which is at least 1000 and counts as a TV.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        if (dpWidth >= 1000) {
            // On a TV the mobile field starts highlighted, matching the initial status of 0.
            binding.llMobileNo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_select_item, null));
        }

        // Extras come from whichever screen started this one. The planCheck text is shown as a
        // toast, and a deviceLoginStatus of "0" opens the notice dialog.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("planCheck") != null) {
                Toast.makeText(this, getIntent().getStringExtra("planCheck"), Toast.LENGTH_SHORT).show();

            }


            if (getIntent().getStringExtra("deviceLoginStatus") != null) {
                if (getIntent().getStringExtra("deviceLoginStatus").equalsIgnoreCase("0")) {

                    // The same width test picks a plain centred dialog for TV and a bottom sheet
                    // for phones.
                    if (dpWidth >= 1000) {
                        tvBottomSheetDialog();
                    } else {
                        mobileBottomSheetDialog();
                    }

                }


            }
        }


        // When Enter is pressed in the mobile field, the highlight moves to the password field.
        binding.etMobileNo.setOnKeyListener((v, keyCode, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
            )) || (keyCode == EditorInfo.IME_ACTION_DONE)) {
                binding.llMobileNo.setBackgroundResource(0);
                binding.llPassword.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_select_item, null));
            }
            // Returning false leaves the key event unconsumed, so the field and the activity's own
            // key handlers still receive it.
            return false;
        });

        binding.etPassword.setOnKeyListener((v, keyCode, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
            )) || (keyCode == EditorInfo.IME_ACTION_DONE) ) {
                hideKeyboard();

            }
            return false;
        });

        // Touch path to login. It checks the mobile field first, then the password, and calls the
        // API only when both are non-empty.
        binding.btnLogin.setOnClickListener(v -> {
            if (binding.etMobileNo.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please Enter Mobile No", Toast.LENGTH_SHORT).show();
            } else if (binding.etPassword.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please Enter Password", Toast.LENGTH_SHORT).show();

            } else {
                loginAPICall(binding.etMobileNo.getText().toString(), binding.etPassword.getText().toString());
            }
        });

        // A tap on sign-up only shows a toast. The remote path in onKeyUp opens the sign-up screen
        // instead.
        binding.txtSignUp.setOnClickListener(v -> Toast.makeText(LoginActivity.this, "Contact Your Distributor", Toast.LENGTH_SHORT).show());

    }// end initView()

    /**
     * Shows the notice layout as a bottom sheet. Both the close icon and the button only dismiss
     * it, and the text view is looked up but left as the layout defines it.
     */
    private void mobileBottomSheetDialog() {

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.custom_logout_dialog);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        TextView txtText = dialog.findViewById(R.id.txtText);
        Button btnLogin = dialog.findViewById(R.id.btnLogin);

        imgClose.setOnClickListener(view -> dialog.dismiss());


        btnLogin.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Same notice as the bottom sheet, but in a plain Dialog for TV screens.
     */
    private void tvBottomSheetDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_logout_dialog);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        TextView txtText = dialog.findViewById(R.id.txtText);
        Button btnLogin = dialog.findViewById(R.id.btnLogin);
        imgClose.setOnClickListener(view -> dialog.dismiss());

        btnLogin.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Posts the credentials, the messaging token (the saved one while no fetch has given a new one)
     * and the ANDROID_ID as a multipart form. The response arrives on an OkHttp background thread.
     */
    private void loginAPICall(String mobilNo, String password) {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("mobileno", mobilNo)
                .addFormDataPart("password", password)
                .addFormDataPart("token", token != null ? token : preferencesUtility.getToken())
                .addFormDataPart("macid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
                .build();

        Request request = new Request.Builder()
                .url(APIService.SIGN_IN)
                .post(body)
                .build();
        // Shown before the call; each callback hides it again on the UI thread.
        binding.progressBar.setVisibility(View.VISIBLE);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TEST", "error: " + e.getMessage());
                runOnUiThread(() -> {
                    binding.progressBar.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully here on the background thread, and only the resulting
                // string is handed to the UI thread for parsing.
                String res = response.body().string();
                Log.e("TEST", "response: " + res);
                runOnUiThread(() -> {

                    try {
                        binding.progressBar.setVisibility(View.GONE);
                        JSONObject jsonObject = new JSONObject(res);
                        // STATUS "1" means a full login: all user and plan fields are saved. Any
                        // getString on a missing key throws into the catch below, and fields
                        // already written before that stay saved.
                        if (jsonObject.getString("STATUS").equalsIgnoreCase("1")) {
                            JSONObject object = jsonObject.getJSONObject("DATA");

                            preferencesUtility.setUserId(object.getString("user_id"));
                            preferencesUtility.setUserName(object.getString("name"));
                            preferencesUtility.setEmail(object.getString("email"));
                            preferencesUtility.setMobileNo(object.getString("mobile"));
                            preferencesUtility.setExpiryDate(object.getString("expiry_date"));
                            preferencesUtility.setActivePlane(object.getString("plane"));
                            preferencesUtility.setPlaneDetail(object.getString("plane_details"));
                            preferencesUtility.setPlaneStatus(object.getString("expired_plane"));

                            // A free_trial plan goes to plan purchase without marking the user
                            // logged in or finishing, so Back returns here.
                            if (object.getString("plane").equalsIgnoreCase("free_trial")) {
                                startActivity(new Intent(LoginActivity.this, PurchasePlanActivity.class));
                            } else {
                                preferencesUtility.setLogedIn(true);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Finishing removes the login screen from the back stack after a
                                // successful sign-in.
                                finish();
                            }

                        } else {
                            // Any non-1 status clears the logged-in flag. Statuses "2" and "3"
                            // also save the id and plan fields, but not name, email or mobile, and
                            // open the purchase screen.
                            preferencesUtility.setLogedIn(false);
                            if (jsonObject.getString("STATUS").equalsIgnoreCase("2") || jsonObject.getString("STATUS").equalsIgnoreCase("3")) {
                                JSONObject object = jsonObject.getJSONObject("DATA");
                                preferencesUtility.setUserId(object.getString("user_id"));
                                preferencesUtility.setExpiryDate(object.getString("expiry_date"));
                                preferencesUtility.setActivePlane(object.getString("plane"));
                                preferencesUtility.setPlaneDetail(object.getString("plane_details"));
                                preferencesUtility.setPlaneStatus(object.getString("expired_plane"));
                                startActivity(new Intent(LoginActivity.this, PurchasePlanActivity.class));
                            }

                            // Shown for every non-1 status, including 2 and 3, after the purchase
                            // screen has been started.
                            Toast.makeText(LoginActivity.this, jsonObject.getString("MESSAGE"), Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        // Catches non-JSON bodies and missing keys. The progress bar was already
                        // hidden at the top of the try block.
                        e.printStackTrace();
                        Toast.makeText(LoginActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }

                });

            }
        });
    }//end loginAPICall()

    /**
     * Plain GET for the latest version. If STATUS is "1", the version code and download URL go to
     * the application's update check; any failure is only logged.
     */
    private void versionUpdateAPICall() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(APIService.VERSION_UPDATE)
                .build();
        // Uses the same progress bar as login, so whichever request finishes first hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TEST", "error: " + e.getMessage());
                runOnUiThread(() -> binding.progressBar.setVisibility(View.GONE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                runOnUiThread(() -> {

                    try {
                        binding.progressBar.setVisibility(View.GONE);
                        JSONObject jsonObject = new JSONObject(res);
                        if (jsonObject.getString("STATUS").equalsIgnoreCase("1")) {
                            JSONObject object = jsonObject.getJSONObject("DATA");

                            String versionCode = object.getString("version_code");
                            String apk_url = object.getString("apk_url");

                            MyApplication.checkForUpdate(LoginActivity.this, versionCode, apk_url);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

            }
        });
    }//end versionUpdateAPICall()

    /**
     * Moves the remote highlight. Each press first changes status, then repaints the item that
     * status maps to, so down from 1 to 2 clears both fields, highlights the login button and arms
     * the login flag.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_DOWN:
                // The clamp at 5 lets status reach 4 and 5. No branch below matches those values,
                // so the sign-up highlight and flag from 3 stay in place until status comes back
                // to 3 or lower.
                if (status < 5) {
                    status = status + 1;
                }
                Log.e("TEST", "status....: " + status);
                if (status == 0) {
                    selectedItem(binding.llMobileNo);

                } else if (status == 1) {
                    selectedItem(binding.llPassword);


                } else if (status == 2) {
                    // Position 2: the login button gets the highlight drawable with white text,
                    // and the sign-up text is reset to plain white.
                    binding.llPassword.setBackgroundResource(0);
                    binding.llMobileNo.setBackgroundResource(0);
                    binding.txtLogin.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.btnLogin.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_select_item, null));

                    binding.txtSignUp.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.txtSignUp.setBackgroundResource(0);

                    click = true;
                    signupClick = false;
                } else if (status == 3) {
                    // Position 3: the login button returns to a white background with black text,
                    // and the sign-up text gets the highlight with black text.
                    binding.llPassword.setBackgroundResource(0);
                    binding.llMobileNo.setBackgroundResource(0);
                    binding.txtLogin.setTextColor(getResources().getColor(R.color.colorBlack));
                    binding.btnLogin.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                    binding.txtSignUp.setTextColor(getResources().getColor(R.color.colorBlack));
                    binding.txtSignUp.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_select_item, null));
                    signupClick = true;
                    click = false;

                }

                break;
            case KeyEvent.KEYCODE_DPAD_UP:

                // Mirrors the down branch. Status stops at 0, so repeated up presses keep the
                // mobile field selected.
                if (status > 0) {
                    status = status - 1;
                }
                Log.e("TEST", "status: " + status);
                if (status == 0) {
                    selectedItem(binding.llMobileNo);

                } else if (status == 1) {
                    selectedItem(binding.llPassword);


                } else if (status == 2) {
                    binding.llPassword.setBackgroundResource(0);
                    binding.llMobileNo.setBackgroundResource(0);
                    binding.txtLogin.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.btnLogin.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_select_item, null));

                    binding.txtSignUp.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.txtSignUp.setBackgroundResource(0);

                    click = true;
                    signupClick = false;
                } else if (status == 3) {
                    binding.llPassword.setBackgroundResource(0);
                    binding.llMobileNo.setBackgroundResource(0);
                    binding.txtLogin.setTextColor(getResources().getColor(R.color.colorBlack));
                    binding.btnLogin.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                    binding.txtSignUp.setTextColor(getResources().getColor(R.color.colorBlack));
                    binding.txtSignUp.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_select_item, null));
                    signupClick = true;
                    click = false;

                }

                break;
            default:
        }
        // The key still goes to the default handling, so focus movement and other behaviour are
        // not blocked by the repaint.
        return super.onKeyDown(keyCode, event);
    }// end onKeyDown()

    /**
     * Clears both field highlights, the login button's highlight and both Enter flags before
     * marking the given field.
     */
    private void selectedItem(AwesomeTextInputLayout awesomeTextInputLayout) {
        click = false;
        signupClick = false;

        binding.llMobileNo.setBackgroundResource(0);
        binding.llPassword.setBackgroundResource(0);
        binding.txtLogin.setTextColor(getResources().getColor(R.color.colorBlack));
        binding.btnLogin.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        awesomeTextInputLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_select_item, null));

    }

    /**
     * Acts on release rather than press, which lets the down handler finish moving the highlight
     * first.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:


                // Runs the same field checks as the touch button. The flag is cleared even when a
                // check fails, so the user has to move off and back onto the button to try again.
                if (click) {
                    if (binding.etMobileNo.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Please Enter Mobile No", Toast.LENGTH_SHORT).show();
                    } else if (binding.etPassword.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Please Enter Password", Toast.LENGTH_SHORT).show();

                    } else {
                        loginAPICall(binding.etMobileNo.getText().toString(), binding.etPassword.getText().toString());
                    }

                    click = false;

                }
                if (signupClick) {
                    startActivity(new Intent(this,SignUpActivity.class));
                    signupClick = false;
                }

                // Enter and centre releases are always consumed here, even when neither flag is
                // set.
                return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyUp(keyCode, event);
    } //end onKeyUp();

    /**
     * Called when Enter is pressed in the password field. It hides the soft keyboard using a
     * window token from the focused view.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(this);
        }
        // A flag of 0 hides the keyboard without special conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
