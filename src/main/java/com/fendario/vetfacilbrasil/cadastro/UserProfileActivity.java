/*
 * One screen serves every step of a three-step sign-up, by e-mail or by Facebook, and also the
 * editing of an existing profile; the mode arrives in the intent extras and picks the layout, the
 * menu title and what saving does. Fields are filled from the User passed in, and focus listeners,
 * the date picker and list-picker results write edits back into mUser. saveUserData validates only
 * the fields that are shown. It then either starts the next step with the same mUser, or asks User
 * to create or update and waits for a local broadcast. The receiver closes the progress dialog,
 * reports an error or success, and finishes with an OK result that unwinds the chain of steps.
 */
package com.fendario.vetfacilbrasil.cadastro;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.fendario.BSString;
import com.fendario.vetfacilbrasil.common.DefaultActionBarActivity;
import com.fendario.vetfacilbrasil.common.ListViewPickerActivity;
import com.fendario.vetfacilbrasil.dialogs.DialogSomenteTexto;
import com.fendario.vetfacilbrasil.parse.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Relies on DefaultActionBarActivity for getSupportActionBar and getSupportFragmentManager, which
 * this class uses for the up arrow and for its text dialogs.
 */
public class UserProfileActivity extends DefaultActionBarActivity {

    private static final String TAG = UserProfileActivity.class.getSimpleName();

    // arguments
    public static final String ARG_SIGNUP_TYPE = "signup_type";
    /**
     * Both extras travel as serialized objects: the enum goes in through putExtra and is cast back
     * in onCreate. Passing the User through putExtra compiles only because User is Serializable or
     * Parcelable.
     */
    public static final String ARG_USER = "user";

    // type of profile view
    public enum UserProfileType {
        /**
         * The e-mail and social paths run in parallel. Step n of either path uses the same layout
         * in onCreate, and saveUserData moves SignUpN to SignUpN+1 within the same path, so a
         * social sign-up never switches to e-mail steps.
         */
        UserProfileTypeNONE (0),
        UserProfileTypeSignUp1(1),
        UserProfileTypeSignUp2(2),
        UserProfileTypeSignUp3(3),
        UserProfileTypeSignUpSocial1(4),
        UserProfileTypeSignUpSocial2(5),
        UserProfileTypeSignUpSocial3(6),
        UserProfileTypeProfile(7);
        private int type;
        private UserProfileType(int type){
            this.type = type;
        }
        public int getType() {
            return type;
        }
    }
    /**
     * Set once in onCreate from ARG_SIGNUP_TYPE. Every mode-dependent branch afterwards reads it:
     * layout, password label, menu title, cancel handling, save action and the receiver's success
     * message.
     */
    public UserProfileType mViewType;

    // current user
    public User mUser;

    // request codes
    private static final int REQUEST_CODE_NEXT_STEP = 99;
    /**
     * The picker codes 10 to 14 tell onActivityResult which list answered. Each one maps to one
     * User field and one plist file, which must match the pair used in selectFromList and
     * loadCurrentUserData.
     */
    private static final int REQUEST_CODE_COUNTRY = 10;
    private static final int REQUEST_CODE_STATE = 11;
    private static final int REQUEST_CODE_GRADUATION = 12;
    private static final int REQUEST_CODE_OCCUPATION = 13;
    private static final int REQUEST_CODE_SPECIALIZATION = 14;

    // views
    private EditText mEmail;
    /**
     * Each layout holds only some of these views, so findViewById can return null for any of them.
     * The binding, listener and refresh code therefore checks each one before use, and validation
     * goes through isFieldEditable.
     */
    private EditText mEmailCheck;
    private EditText mPassword;
    private EditText mPasswordCheck;
    private EditText mFirstName;
    private EditText mLastName;
    private Button mGenderFemale;
    private Button mGenderMale;
    private TextView mBirthdate;
    private TextView mCountry;
    private TextView mState;
    /**
     * Only one of the state rows is visible at a time. mListItemState holds the state picker and
     * mListItemStateOther holds free text; refreshStateFieldBasedOnCountryId toggles them by
     * country.
     */
    private LinearLayout mListItemState;
    private EditText mStateOther;
    private LinearLayout mListItemStateOther;
    private EditText mCity;
    private TextView mGraduation;
    private TextView mOccupation;
    private EditText mOccupationOther;
    /**
     * Visible only when refreshOccupationOtherFieldBasedOnOccupationId finds a matching occupation
     * key. While it is hidden, isFieldEditable makes validation skip mOccupationOther.
     */
    private LinearLayout mListItemOccupationOther;
    private TextView mSpecialization;

    // progress dialog
    private ProgressDialog mDialog;

    // log
    private String getScreenName() {
        // Gives the analytics page name for the current mode. NONE, or any unlisted value, yields
        // an empty string, which onStart takes as "do not log".
        String screenName = "";

        switch (mViewType) {
            case UserProfileTypeSignUp1:
                screenName = "Cadastro por E-mail - Step 1";
                break;
            case UserProfileTypeSignUp2:
                screenName = "Cadastro por E-mail - Step 2";
                break;
            case UserProfileTypeSignUp3:
                screenName = "Cadastro por E-mail - Step 3";
                break;
            case UserProfileTypeSignUpSocial1:
                screenName = "Cadastro por Facebook - Step 1";
                break;
            case UserProfileTypeSignUpSocial2:
                screenName = "Cadastro por Facebook - Step 2";
                break;
            case UserProfileTypeSignUpSocial3:
                screenName = "Cadastro por Facebook - Step 3";
                break;
            case UserProfileTypeProfile:
                screenName = "Dados do Usuário";
                break;
            default:
                break;
        }

        return screenName;
    }
    /**
     * Logs a page view only when the name is non-empty and differs from the page VetFacilLogs
     * reports as current. Coming back to this screen from a picker or a dialog under the same name
     * therefore does not log it twice.
     */
    @Override
    protected void onStart() {
        super.onStart();

        String screenName = getScreenName();
        if (!TextUtils.isEmpty(screenName)) {
            if (!VetFacilLogs.getInstance().getCurrentPage().equals(screenName)) {
                VetFacilLogs.getInstance().logPageView(screenName);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are optional here. Without ARG_USER, mUser stays null and
        // loadCurrentUserData leaves every field empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.get(ARG_SIGNUP_TYPE) != null) {
                mViewType = (UserProfileType)extras.get(ARG_SIGNUP_TYPE);
            }
            if (extras.get(ARG_USER) != null) {
                mUser = (User)extras.get(ARG_USER);
            }
        }

        // Steps of the two paths share a layout. For example, UserProfileTypeSignUp2 and
        // UserProfileTypeSignUpSocial2 both load user_profile_signup_2, while NONE falls back to
        // the profile layout.
        switch (mViewType) {
            case UserProfileTypeProfile:
                setContentView(R.layout.user_profile);
                break;
            case UserProfileTypeSignUp1:
            case UserProfileTypeSignUpSocial1:
                setContentView(R.layout.user_profile_signup_1);
                break;
            case UserProfileTypeSignUp2:
            case UserProfileTypeSignUpSocial2:
                setContentView(R.layout.user_profile_signup_2);
                break;
            case UserProfileTypeSignUp3:
            case UserProfileTypeSignUpSocial3:
                setContentView(R.layout.user_profile_signup_3);
                break;
            default:
                setContentView(R.layout.user_profile);
                break;
        }

        // change the ActionBar a bit
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Enables the up arrow. Its press arrives as android.R.id.home in onOptionsItemSelected
        // and is routed to cancelView.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kDefaultColorHome)));

        // link user interface
        mEmail = (EditText)findViewById(R.id.text_email);
        mEmailCheck = (EditText)findViewById(R.id.text_email_check);
        mPassword = (EditText)findViewById(R.id.text_password);
        mPasswordCheck = (EditText)findViewById(R.id.text_password_check);
        mFirstName = (EditText)findViewById(R.id.text_first_name);
        mLastName = (EditText)findViewById(R.id.text_last_name);
        mGenderFemale = (Button)findViewById(R.id.button_gender_female);
        mGenderMale = (Button)findViewById(R.id.button_gender_male);
        mBirthdate = (TextView)findViewById(R.id.text_birthdate);
        mCountry = (TextView)findViewById(R.id.text_country);
        mState = (TextView)findViewById(R.id.text_state);
        mListItemState = (LinearLayout)findViewById(R.id.list_item_state);
        mStateOther = (EditText)findViewById(R.id.text_state_other);
        mListItemStateOther = (LinearLayout)findViewById(R.id.list_item_state_other);
        mCity = (EditText)findViewById(R.id.text_city);
        mGraduation = (TextView)findViewById(R.id.text_graduation);
        mOccupation = (TextView)findViewById(R.id.text_occupation);
        mOccupationOther = (EditText)findViewById(R.id.text_occupation_other);
        mListItemOccupationOther = (LinearLayout)findViewById(R.id.list_item_occupation_other);
        mSpecialization = (TextView)findViewById(R.id.text_specialization);

        // Must run after all views are bound, because it writes into them and its refresh calls
        // switch the state and occupation rows. The listeners are attached afterwards, and from
        // then on user edits flow back into mUser.
        loadCurrentUserData();
        setTextEditFocusChangeListeners();

        // Social step 1 hides the whole password row. Because isFieldEditable relies on isShown,
        // this also removes the password and its confirmation from validation. The other two modes
        // only relabel the row.
        if (mViewType == UserProfileType.UserProfileTypeSignUpSocial1) {
            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.list_item_password);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        } else if (mViewType == UserProfileType.UserProfileTypeSignUp1) {
            TextView textView = (TextView)findViewById(R.id.label_password);
            if (textView != null) {
                textView.setText("Nova Senha");
            }
        }  else if  (mViewType == UserProfileType.UserProfileTypeProfile) {
            TextView textView = (TextView)findViewById(R.id.label_password);
            if (textView != null) {
                textView.setText("Senha");
            }
        }
    }

    /**
     * Each listener copies its field's trimmed text into the matching mUser field. Because
     * hasFocus is ignored, the copy runs both when a field gains focus and when it loses it.
     * saveUserData clears focus before validating, so the last edited field reaches mUser before
     * the checks read it.
     */
    private void setTextEditFocusChangeListeners() {
        if (mEmail != null) {
            mEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The e-mail listener also recolors the confirmation field, so a mismatch
                    // shows as soon as focus leaves the e-mail field.
                    mUser.email = mEmail.getText().toString().trim();
                    refreshEmailCheckColor();
                }
            });
        }
        if (mEmailCheck != null) {
            mEmailCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    refreshEmailCheckColor();
                }
            });
        }
        if (mPassword != null) {
            mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The stored password is trimmed. Later, saveUserData compares the
                    // confirmation field's text untrimmed against this value.
                    mUser.password = mPassword.getText().toString().trim();
                }
            });
        }
        if (mFirstName != null) {
            mFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mUser.firstName = mFirstName.getText().toString().trim();
                }
            });
        }
        if (mLastName != null) {
            mLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mUser.lastName = mLastName.getText().toString().trim();
                }
            });
        }
        if (mGenderFemale != null) {
            mGenderFemale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two buttons act as a pair, with selected marking the choice, and the
                    // choice is stored as "female" or "male". loadCurrentUserData treats any other
                    // non-null gender as male.
                    mGenderFemale.setSelected(true);
                    if (mGenderMale != null) {
                        mGenderMale.setSelected(false);
                    }
                    mUser.gender = "female";
                }
            });
        }
        if (mGenderMale != null) {
            mGenderMale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGenderMale.setSelected(true);
                    if (mGenderFemale != null) {
                        mGenderFemale.setSelected(false);
                    }
                    mUser.gender = "male";
                }
            });
        }
        if (mBirthdate != null) {
            mBirthdate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Parses dd/MM/yyyy, the same pattern used for display. For example,
                    // "07/03/1990" becomes 7 March 1990. Empty or unparseable text leaves
                    // mUser.birthdate unchanged, and a parse failure only prints its stack trace.
                    if (mBirthdate.getText().toString().length() > 0) {
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
                        Date tempDate = new Date();
                        try {
                            tempDate = dateFormatter.parse(mBirthdate.getText().toString());
                            mUser.birthdate = tempDate;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        if (mCountry != null) {
            mCountry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mUser.countryId = mCountry.getText().toString().trim();
                }
            });
        }
        if (mState != null) {
            mState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mUser.stateId = mState.getText().toString().trim();
                }
            });
        }
        if (mStateOther != null) {
            mStateOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // mState and mStateOther both write mUser.stateId, so the field that lost
                    // focus last decides the value.
                    mUser.stateId = mStateOther.getText().toString().trim();
                }
            });
        }
        if (mCity != null) {
            mCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mUser.cityName = mCity.getText().toString().trim();
                }
            });
        }
        if (mGraduation != null) {
            mGraduation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mUser.graduationId = mGraduation.getText().toString().trim();
                }
            });
        }
        if (mOccupation != null) {
            mOccupation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mUser.occupationId = mOccupation.getText().toString().trim();
                }
            });
        }
        if (mOccupationOther != null) {
            mOccupationOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mUser.occupationOther = mOccupationOther.getText().toString().trim();
                }
            });
        }
        if (mSpecialization != null) {
            mSpecialization.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mUser.specializationId = mSpecialization.getText().toString().trim();
                }
            });
        }
    }

    /**
     * Copies mUser into whichever views exist. Picker fields show the description looked up by key
     * in their plist, while free-text fields show the raw stored value.
     */
    private void loadCurrentUserData() {
        if (mUser == null) {
            // no problem
            // allow default user with empty fields
        } else {
            if (mUser.email != null && mEmail != null) mEmail.setText(mUser.email);
            // The confirmation is pre-filled with the same address, so an existing e-mail passes
            // the match check in saveUserData without being typed again.
            if (mUser.email != null && mEmailCheck != null) mEmailCheck.setText(mUser.email);
            if (mUser.password != null && mPassword != null) mPassword.setText(mUser.password);
            if (mUser.firstName != null && mFirstName != null) mFirstName.setText(mUser.firstName);
            if (mUser.lastName != null && mLastName != null) mLastName.setText(mUser.lastName);

            if (mUser.gender != null && mGenderFemale != null && mGenderMale != null) {
                // Runs only when both buttons exist. The comparison ignores case, so "Female" also
                // selects the female button.
                if (mUser.gender.equalsIgnoreCase("female")) {
                    mGenderFemale.setSelected(true);
                    mGenderMale.setSelected(false);
                } else {
                    mGenderFemale.setSelected(false);
                    mGenderMale.setSelected(true);
                }
            }

            if (mUser.birthdate != null && mBirthdate != null) {

                // Uses the same dd/MM/yyyy pattern as the focus listener's parser, so the
                // displayed text parses back to the same day.
                String currentDate = DateFormat.format("dd/MM/yyyy", mUser.birthdate).toString();

                mBirthdate.setText(currentDate);
            }
            if (mUser.countryId != null && mCountry != null) mCountry.setText(ListViewPickerActivity.descriptionForKey(this, "Country.plist", mUser.countryId));
            // stateId goes into both the picker text, as a description, and the free-text field,
            // as the raw value. refreshStateFieldBasedOnCountryId then hides one of the two rows.
            if (mUser.stateId != null && mState != null) mState.setText(ListViewPickerActivity.descriptionForKey(this, "BRAState.plist", mUser.stateId));
            if (mUser.stateId != null && mStateOther != null) mStateOther.setText(mUser.stateId);
            if (mUser.cityName != null && mCity != null) mCity.setText(mUser.cityName);
            if (mUser.graduationId != null && mGraduation != null) mGraduation.setText(ListViewPickerActivity.descriptionForKey(this, "Graduation.plist", mUser.graduationId));
            if (mUser.occupationId != null && mOccupation != null) mOccupation.setText(ListViewPickerActivity.descriptionForKey(this, "Occupation.plist", mUser.occupationId));
            if (mUser.occupationOther != null && mOccupationOther != null) mOccupationOther.setText(mUser.occupationOther);
            if (mUser.specializationId != null && mSpecialization != null) mSpecialization.setText(ListViewPickerActivity.descriptionForKey(this, "Specialization.plist", mUser.specializationId));
        }

        // These refreshes run even when mUser is null. In that case the state picker row is shown
        // and the other-occupation row is hidden and cleared.
        refreshEmailCheckColor();
        refreshStateFieldBasedOnCountryId();
        refreshOccupationOtherFieldBasedOnOccupationId();
    }

    /**
     * Opens ListViewPickerActivity for the tapped field. The view id chooses the title, the plist
     * and the request code, and only the country list is flagged as having sections. The chosen
     * key comes back through onActivityResult.
     */
    public void selectFromList(View v) {

        Intent it = new Intent(this, ListViewPickerActivity.class);

        String activityTitle = "";
        String listName = "";
        Boolean listHasSections = false;
        int requestCode = 0;

        switch (v.getId()) {
            case R.id.text_country: {
                activityTitle = getResources().getString(R.string.plist_country_title);
                listName = "Country.plist";
                listHasSections = true;
                requestCode = REQUEST_CODE_COUNTRY;
                break;
            }
            case R.id.text_state: {
                activityTitle = getResources().getString(R.string.plist_bra_state_title);
                listName = "BRAState.plist";
                requestCode = REQUEST_CODE_STATE;
                break;
            }
            case R.id.text_graduation: {
                activityTitle = getResources().getString(R.string.plist_graduation_title);
                listName = "Graduation.plist";
                requestCode = REQUEST_CODE_GRADUATION;
                break;
            }
            case R.id.text_occupation: {
                activityTitle = getResources().getString(R.string.plist_occupation_title);
                listName = "Occupation.plist";
                requestCode = REQUEST_CODE_OCCUPATION;
                break;
            }
            case R.id.text_specialization: {
                activityTitle = getResources().getString(R.string.plist_specialization_title);
                listName = "Specialization.plist";
                requestCode = REQUEST_CODE_SPECIALIZATION;
                break;
            }

        }

        // Any view id not handled above leaves listName empty, so nothing is launched.
        if (listName.length() > 0) {

            // add values to intent
            it.putExtra("activity_title", activityTitle);
            it.putExtra("list_name", listName);
            // These three keys are the extras passed to ListViewPickerActivity; the list name must
            // be the same plist that onActivityResult later uses to look up the description.
            it.putExtra("list_has_sections", listHasSections);

            // go
            startActivityForResult(it, requestCode);

        }
    }

    /**
     * monthOfYear is zero-based, like Calendar.MONTH. For example, (1990, 2, 7) builds 7 March
     * 1990 at local midnight, stored in mUser and shown as 07/03/1990.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                    Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    mUser.birthdate = cal.getTime();

                    if (mUser.birthdate != null) {
                        String currentDate = DateFormat.format("dd/MM/yyyy", mUser.birthdate).toString();
                        mBirthdate.setText(currentDate);
                    }
                }
            };

    public void selectBirthdate(View v) {

        // The picker opens on today's date, unless a birthdate is already set, in which case it
        // opens on that date.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        if (mUser.birthdate != null) {

            // sets to that person birthdate
            Calendar birthdateCal = new GregorianCalendar();
            birthdateCal.setTime(mUser.birthdate);

            year = birthdateCal.get(Calendar.YEAR);
            month = birthdateCal.get(Calendar.MONTH);
            day = birthdateCal.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog mDateDialog =
                new DatePickerDialog(this, mDateSetListener, year, month, day);

        // if supports
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Caps the picker at the current moment so a future birthdate cannot be chosen.
            // getDatePicker exists only from Honeycomb on, hence the version check.
            mDateDialog.getDatePicker().setMaxDate(new Date().getTime());
        }

        mDateDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only OK results with data are handled, so a cancelled picker or a cancelled next step
        // changes nothing here. A picker result updates one field. When the next sign-up step
        // returns OK, this step also finishes OK, so completing step 3 unwinds steps 2 and 1 back
        // to the original caller.
        if (data != null && resultCode == Activity.RESULT_OK) {

            // The picker returns the selected key under "result". An empty or missing key leaves
            // every field unchanged.
            String selectedValue = data.getStringExtra("result");

            if (!TextUtils.isEmpty(selectedValue)) {
                switch (requestCode) {
                    case REQUEST_CODE_COUNTRY: {
                        mUser.countryId = selectedValue;
                        mCountry.setText(ListViewPickerActivity.descriptionForKey(this, "Country.plist", mUser.countryId));
                        // Changing the country re-evaluates the state rows; picking any key other
                        // than BRA switches from the state picker to the free-text state field.
                        refreshStateFieldBasedOnCountryId();
                        break;
                    }
                    case REQUEST_CODE_STATE: {
                        mUser.stateId = selectedValue;
                        mState.setText(ListViewPickerActivity.descriptionForKey(this, "BRAState.plist", mUser.stateId));
                        break;
                    }
                    case REQUEST_CODE_GRADUATION: {
                        mUser.graduationId = selectedValue;
                        mGraduation.setText(ListViewPickerActivity.descriptionForKey(this, "Graduation.plist", mUser.graduationId));
                        break;
                    }
                    case REQUEST_CODE_OCCUPATION: {
                        mUser.occupationId = selectedValue;
                        mOccupation.setText(ListViewPickerActivity.descriptionForKey(this, "Occupation.plist", mUser.occupationId));
                        // Picking an occupation other than OTV or OUT hides the free-text row and
                        // clears mUser.occupationOther.
                        refreshOccupationOtherFieldBasedOnOccupationId();
                        break;
                    }
                    case REQUEST_CODE_SPECIALIZATION: {
                        mUser.specializationId = selectedValue;
                        mSpecialization.setText(ListViewPickerActivity.descriptionForKey(this, "Specialization.plist", mUser.specializationId));
                        break;
                    }
                }
            }

            // if screen came from the next step
            if (requestCode == REQUEST_CODE_NEXT_STEP) {
                // close
                finishWithOKResult();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Whatever its title, the one action item (Avançar on steps 1 and 2, Concluir on step 3,
        // Salvar in the profile) always runs saveUserData.
        getMenuInflater().inflate(R.menu.menu_user_profile, menu);

        // title
        String menuTitle = "Salvar";
        switch (mViewType) {
            case UserProfileTypeSignUp1:
            case UserProfileTypeSignUp2:
            case UserProfileTypeSignUpSocial1:
            case UserProfileTypeSignUpSocial2:
                menuTitle = "Avançar";
                break;
            case UserProfileTypeSignUp3:
            case UserProfileTypeSignUpSocial3:
                menuTitle = "Concluir";
                break;
            case UserProfileTypeProfile:
                menuTitle = "Salvar";
                break;
            default:
                break;
        }
        MenuItem nextMenuItem = menu.findItem(R.id.action_next_save);
        if (nextMenuItem != null) {
            nextMenuItem.setTitle(menuTitle);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean shouldToastError = false;

        // Home, the up arrow, cancels and save validates. Any other id goes to the superclass and
        // its result is returned. Despite the flag's name, no toast is shown.
        switch (item.getItemId()) {
            case android.R.id.home:
                cancelView();
                break;
            case R.id.action_next_save:
                saveUserData();
                break;
            default:
                shouldToastError = true;
                break;
        }

        if (shouldToastError) {
           return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private void cancelView() {
        // A cancellation is logged only on step 1 of each path; backing out of steps 2 and 3 logs
        // nothing.
        if (mViewType == UserProfileType.UserProfileTypeSignUp1) {
            VetFacilLogs.getInstance().logEvent("Usuário", "Cancelou o Cadastro de Novo Usuário", "Por E-Mail", null, (HashMap) null, getScreenName());
        } else if (mViewType == UserProfileType.UserProfileTypeSignUpSocial1) {
            VetFacilLogs.getInstance().logEvent("Usuário", "Cancelou o Cadastro de Novo Usuário", "Por Facebook", null, (HashMap) null, getScreenName());
        }

        // if activity was created visually from facebook login, it should be deleted
        if (mViewType == UserProfileType.UserProfileTypeSignUpSocial1) {
            // Only on the first social step is the current User deleted on cancel; the other modes
            // keep whatever account exists.
            User currentUser = User.getCurrentUser();
            currentUser.deleteUser();
        }

        // Lists every mode except NONE. In NONE mode, pressing up does nothing.
        if (mViewType == UserProfileType.UserProfileTypeProfile
         || mViewType ==UserProfileType.UserProfileTypeSignUp1
         || mViewType ==UserProfileType.UserProfileTypeSignUpSocial1
         || mViewType == UserProfileType.UserProfileTypeSignUp2
         || mViewType == UserProfileType.UserProfileTypeSignUpSocial2
         || mViewType == UserProfileType.UserProfileTypeSignUp3
         || mViewType == UserProfileType.UserProfileTypeSignUpSocial3) {
            Intent data = new Intent();
            // The previous step ignores results other than OK, so cancelling step 2 or 3 returns
            // to the step before it rather than closing the whole chain.
            setResult(Activity.RESULT_CANCELED, data);
            finish();
        }
    }

    private void saveUserData() {
        // Hides the keyboard and then clears focus. Clearing focus fires the focus listeners,
        // which copy the last edited field into mUser before the checks below read mUser.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // canSaveUser collects the overall result. Each check runs only for a view that
        // isFieldEditable reports as shown, so hidden rows and views missing from the layout are
        // skipped. Problems are gathered into three message lists plus three flags and shown
        // together in one dialog.
        boolean canSaveUser = true;
        boolean tempValidation = true;

        String stringErrorRequired = "";
        String stringErrorMinimum = "";
        String stringErrorInvalid = "";
        boolean shouldShowEmailError = false;
        boolean shouldShowEmailCheckError = false;
        boolean shouldShowPasswordCheckError = false;

        // Email (must be a valid e-mail and equal to check)
        if (isFieldEditable(mEmail)) {
            if (TextUtils.isEmpty(mUser.email)) {
                stringErrorRequired += "\n - E-mail";
                tempValidation = false;
            }
            canSaveUser = canSaveUser && tempValidation;
            if (tempValidation) {
                if (!BSString.isValidEmailAddress(mUser.email)) {
                    shouldShowEmailError = true;
                    canSaveUser = false;
                } else {
                    // only check when there is a valid email
                    if (isFieldEditable(mEmailCheck)) {
                        if (!mEmailCheck.getText().toString().trim().equals(mUser.email)) {
                            shouldShowEmailCheckError = true;
                            canSaveUser = false;
                        }
                    }
                }
            }
        }

        // Password (must be at least 6 characters)
        if (isFieldEditable(mPassword)) {
            // only required for creating new user
            // or for edit data, when password was typed
            if (!TextUtils.isEmpty(mUser.password) || mViewType != UserProfileType.UserProfileTypeProfile) {
                // In profile mode, an empty password skips this block. In the sign-up modes a
                // password is required. Length is counted on the trimmed value; for example,
                // "abc12" has 5 characters and is listed under minimum length.
                if (TextUtils.isEmpty(mUser.password)) {
                    stringErrorRequired += "\n - Senha";
                    tempValidation = false;
                } else if (mUser.password.length() < 6) {
                    stringErrorMinimum += "\n - Senha (6 caracteres)";
                    tempValidation = false;
                }
                canSaveUser = canSaveUser && tempValidation;
                // only check when there is a valid password
                if (tempValidation && isFieldEditable(mPasswordCheck)) {
                    // The confirmation is compared without trimming, and only after the password
                    // itself passed the checks above.
                    if (!mPasswordCheck.getText().toString().equals(mUser.password)) {
                        shouldShowPasswordCheckError = true;
                        canSaveUser = false;
                    }
                }
            }
        }

        // First Name
        if (isFieldEditable(mFirstName)) {
            if (TextUtils.isEmpty(mUser.firstName)) {
                stringErrorRequired += "\n - Nome";
            }
            // The first-name check sets tempValidation directly from the result rather than only
            // clearing it on failure.
            tempValidation = !TextUtils.isEmpty(mUser.firstName);
            canSaveUser = canSaveUser && tempValidation;
        }

        // Last Name
        if (isFieldEditable(mLastName)) {
            if (TextUtils.isEmpty(mUser.lastName)) {
                stringErrorRequired += "\n - Sobrenome";
                tempValidation = false;
            }
            canSaveUser = canSaveUser && tempValidation;
        }

        // Gender
        if (isFieldEditable(mGenderFemale) && isFieldEditable(mGenderMale)) {
            // Gender is checked only when both buttons are shown, and it needs a non-empty
            // mUser.gender, which only a button tap or a preloaded User sets.
            if (TextUtils.isEmpty(mUser.gender)) {
                stringErrorRequired += "\n - Sexo";
                tempValidation = false;
            }
            canSaveUser = canSaveUser && tempValidation;
        }

        // Birthdate
        if (isFieldEditable(mBirthdate)) {
            // The birthdate is required as a Date in mUser, set by the date picker, by the focus
            // parser or by the User passed in; the text shown is not read here.
            if (mUser.birthdate == null) {
                stringErrorRequired += "\n - Nascimento";
                tempValidation = false;
            }
            canSaveUser = canSaveUser && tempValidation;
        }

        // Graduation
        if (isFieldEditable(mGraduation)) {
            if (TextUtils.isEmpty(mUser.graduationId)) {
                stringErrorRequired += "\n - Formação";
                tempValidation = false;
            }
            canSaveUser = canSaveUser && tempValidation;
        }

        // Occupation
        if (isFieldEditable(mOccupation)) {
            if (TextUtils.isEmpty(mUser.occupationId)) {
                stringErrorRequired += "\n - Ocupação";
                tempValidation = false;
            }
            canSaveUser = canSaveUser && tempValidation;
        }

        // OccupationOther
        if (isFieldEditable(mOccupationOther)) {
            // The free-text occupation row is shown only for occupation keys OTV or OUT, so this
            // requirement applies only then. A failure is listed under the same "Ocupação" label
            // as the occupation picker.
            if (TextUtils.isEmpty(mUser.occupationOther)) {
                stringErrorRequired += "\n - Ocupação";
                tempValidation = false;
            }
            canSaveUser = canSaveUser && tempValidation;
        }

        // Specialization
        if (isFieldEditable(mSpecialization)) {
            if (TextUtils.isEmpty(mUser.specializationId)) {
                stringErrorRequired += "\n - Especialização";
                tempValidation = false;
            }
            canSaveUser = canSaveUser && tempValidation;
        }

        // after validation, does something
        if (canSaveUser) {
            // user will go next step on view
            if (mViewType == UserProfileType.UserProfileTypeSignUp1) {
                // move to next step
                moveUserToNextStepWithType(UserProfileType.UserProfileTypeSignUp2);
            }
            else if(mViewType == UserProfileType.UserProfileTypeSignUpSocial1) {
                // move to next step
                moveUserToNextStepWithType(UserProfileType.UserProfileTypeSignUpSocial2);
            }
            else if (mViewType == UserProfileType.UserProfileTypeSignUp2) {
                // move to next step
                moveUserToNextStepWithType(UserProfileType.UserProfileTypeSignUp3);
            } else if (mViewType == UserProfileType.UserProfileTypeSignUpSocial2) {
                // move to next step
                moveUserToNextStepWithType(UserProfileType.UserProfileTypeSignUpSocial3);
            }
            else if (mViewType == UserProfileType.UserProfileTypeSignUp3 || mViewType == UserProfileType.UserProfileTypeSignUpSocial3) {
                // log event
                if (mViewType ==  UserProfileType.UserProfileTypeSignUp3) {
                    // The completion event is logged with the path that was used, e-mail or
                    // Facebook, before the create or update request is sent.
                    VetFacilLogs.getInstance().logEvent("Usuário", "Cadastrou-se como Novo Usuário", "Por E-Mail", null, (HashMap) null, getScreenName());
                } else if (mViewType ==  UserProfileType.UserProfileTypeSignUpSocial3) {
                    VetFacilLogs.getInstance().logEvent("Usuário", "Cadastrou-se como Novo Usuário", "Por Facebook", null, (HashMap) null, getScreenName());
                }
                // The success page view is logged as soon as validation passes, before the request
                // is sent.
                VetFacilLogs.getInstance().logPageView("Cadastro Realizado com Sucesso");

                // auto register user
                createNewUserWithInputData();
            }
            else if (mViewType == UserProfileType.UserProfileTypeProfile) {
                // log event
                VetFacilLogs.getInstance().logEvent("Usuário", "Editou seu cadastro", null, null, (HashMap) null, getScreenName());

                // auto updates user
                updateCurrentUserWithInputData();
            }

        } else {
            // Sections are added in a fixed order: required fields, minimum lengths, invalid
            // values, then the e-mail, confirmation and password-match notices. Only sections with
            // content appear.
            String allMessagesTogether = "Seu cadastro não pode ser salvo. Favor verificar:";

            if (stringErrorRequired.length() > 0) {
                allMessagesTogether += ("\n\n - Preenchimento obrigatório:" + stringErrorRequired);
            }
            if (stringErrorMinimum.length() > 0) {
                allMessagesTogether += ("\n\n - Quantidade mínima de carateres:" + stringErrorMinimum);
            }
            if (stringErrorInvalid.length() > 0) {
                allMessagesTogether += ("\n\n - Valor(es) Inválido(s):" + stringErrorInvalid);
            }
            if (shouldShowEmailError) {
                allMessagesTogether += ("\n\n - O e-mail indicado não é válido." + stringErrorInvalid);
            }
            if (shouldShowEmailCheckError) {
                allMessagesTogether += ("\n\n - O e-mail e confirmação indicados não conferem." + stringErrorInvalid);
            }
            if (shouldShowPasswordCheckError) {
                allMessagesTogether += ("\n\n - A senha e confirmação indicadas não conferem." + stringErrorInvalid);
            }

            // Shown with a null title under the tag "erro". Nothing is saved and the screen stays
            // open for corrections.
            DialogFragment newFragment = new DialogSomenteTexto(null, allMessagesTogether);
            newFragment.show(getSupportFragmentManager(), "erro");

        }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a
     * field inside a GONE row counts as not editable. A null view also gives false.
     */
    private boolean isFieldEditable(View fieldView) {
        if (fieldView != null) {
            return fieldView.isShown();
        }
        return false;
    }
    /**
     * Starts a fresh instance of this activity for the next mode and passes the same mUser through
     * the extras, so the values entered so far carry forward. The REQUEST_CODE_NEXT_STEP result is
     * what lets an OK from that step close this one.
     */
    private void moveUserToNextStepWithType(UserProfileType nextType) {
        Intent it = new Intent(this, UserProfileActivity.class);
        it.putExtra(ARG_SIGNUP_TYPE, nextType);
        it.putExtra(ARG_USER, mUser);
        startActivityForResult(it, REQUEST_CODE_NEXT_STEP);
    }

    private void createNewUserWithInputData() {

        // display loading alert
        mDialog = new ProgressDialog(UserProfileActivity.this);
        mDialog.setMessage("Registrando...");
        mDialog.setCancelable(false);
        mDialog.show();

        // sends user data to update
        if (mViewType == UserProfileType.UserProfileTypeSignUp3) {
            // register notification for user creation
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("VSUserDidCreateUserNotification"));

            // E-mail path: the receiver is registered for the create notification before User is
            // asked to create an account from mUser.
            User.newUserWithUserData(mUser);
        } else if (mViewType == UserProfileType.UserProfileTypeSignUpSocial3) {
            // register notification for user update (profile created from facebook)
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("VSUserDidUpdateUserNotification"));

            // Social path: an account already exists as the current User, so step 3 updates it
            // with mUser and listens for the update notification.
            User.getCurrentUser().updateUserWithUserData(mUser);
        }
    }

    private void updateCurrentUserWithInputData() {

        // display loading alert
        mDialog = new ProgressDialog(UserProfileActivity.this);
        // Profile edits follow the same pattern as creation: a blocking progress dialog, then the
        // receiver registered for the update notification before the request is sent.
        mDialog.setMessage("Atualizando...");
        mDialog.setCancelable(false);
        mDialog.show();

        // register notification for user update
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("VSUserDidUpdateUserNotification"));

        // sends user data to update
        User.getCurrentUser().updateUserWithUserData(mUser);
    }

    /**
     * Public so that both onActivityResult and the receiver can close this step. The result intent
     * carries no data; callers act on the result code alone.
     */
    public void finishWithOKResult() {
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void refreshEmailCheckColor() {

        if (mEmail == null) return;
        if (mEmailCheck == null) return;
        if (TextUtils.isEmpty(mEmailCheck.getText().toString())) return;

        mEmailCheck.setTextColor(getResources().getColor(R.color.kUserProfileValidContentColor));

        if (!mEmailCheck.getText().toString().trim().equals(mEmail.getText().toString().trim())) {
            mEmailCheck.setTextColor(getResources().getColor(R.color.kUserProfileInvalidContentColor));
        }
    }

    private void refreshStateFieldBasedOnCountryId() {

        // The state picker row is shown when countryId is null, empty or "BRA". Any other key
        // shows the free-text row instead; for example, a country key "XYZ" hides the picker and
        // shows the text field.
        boolean shouldShowOtherLayout = false;

        if (mUser != null && mUser.countryId != null) {
            if (!TextUtils.isEmpty(mUser.countryId) && !mUser.countryId.equals("BRA")) {
                shouldShowOtherLayout = true;
            }
        }

        if (shouldShowOtherLayout) {
            if (mListItemState != null) {
                mListItemState.setVisibility(View.GONE);
            }
            if (mListItemStateOther != null) {
                mListItemStateOther.setVisibility(View.VISIBLE);
            }
        } else {
            if (mListItemState != null) {
                mListItemState.setVisibility(View.VISIBLE);
            }
            if (mListItemStateOther != null) {
                mListItemStateOther.setVisibility(View.GONE);
            }
        }
    }

    private void refreshOccupationOtherFieldBasedOnOccupationId() {

        // The free-text row is shown only for the keys "OTV" or "OUT". In every other case the row
        // is hidden, and both the text field and mUser.occupationOther are cleared so that a value
        // left over from an earlier choice is not saved.
        boolean shouldShowOtherLayout = false;

        if (mUser != null && mUser.occupationId != null) {
            if (!TextUtils.isEmpty(mUser.occupationId) && (mUser.occupationId.equals("OTV") || mUser.occupationId.equals("OUT"))) {
                shouldShowOtherLayout = true;
            }
        }

        if (shouldShowOtherLayout) {
            if (mListItemOccupationOther != null) {
                mListItemOccupationOther.setVisibility(View.VISIBLE);
            }
        } else {
            if (mListItemOccupationOther != null) {
                mListItemOccupationOther.setVisibility(View.GONE);
            }
            if (mOccupationOther != null) {
                mOccupationOther.setText("");
            }
            if (mUser != null) {
                mUser.occupationOther = "";
            }
        }
    }

    /**
     * Handles the create and update notifications. The receiver unregisters itself on the first
     * one, so each later save must register it again, as both save methods do.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // process event for self defined broadcast
            if (intent.getAction() != null && (intent.getAction().equals("VSUserDidUpdateUserNotification") || intent.getAction().equals("VSUserDidCreateUserNotification"))) {

                // hides loading alert
                if (mDialog != null && mDialog.isShowing()) {
                    // Dismisses only a progress dialog that is still showing, so a notification
                    // arriving after the dialog is gone does nothing extra here.
                    mDialog.dismiss();
                }

                // unregister notification
                LocalBroadcastManager.getInstance(UserProfileActivity.this).unregisterReceiver(mMessageReceiver);

                // The outcome comes back in the "error" extra. A non-empty value shows an error
                // dialog and keeps the screen open for another try; an empty or missing value
                // counts as success.
                String returnError = intent.getStringExtra("error");
                if (!TextUtils.isEmpty(returnError)) {
                    DialogFragment newFragment = new DialogSomenteTexto("Erro ao salvar", returnError);
                    newFragment.show(getSupportFragmentManager(), "erro");
                } else {
                    if (mViewType == UserProfileType.UserProfileTypeSignUp3 || mViewType == UserProfileType.UserProfileTypeSignUpSocial3) {
                        String welcomeMessage = "Bem vindo ao Vet Smart.";
                        // The greeting reads the names from User.getCurrentUser, not from mUser,
                        // and uses them only when both first and last names are non-empty.
                        if (!TextUtils.isEmpty(User.getCurrentUser().firstName) && !TextUtils.isEmpty(User.getCurrentUser().lastName)) {
                            welcomeMessage = "Olá " + User.getCurrentUser().firstName + " " + User.getCurrentUser().lastName + "\nBem vindo ao Vet Smart.";
                        }
                        Toast.makeText(getApplicationContext(), welcomeMessage, Toast.LENGTH_LONG).show();
                    } else if (mViewType == UserProfileType.UserProfileTypeProfile) {
                        Toast.makeText(getApplicationContext(), "Seus dados foram atualizados com sucesso.", Toast.LENGTH_LONG).show();
                    }

                    // returns OK to caller
                    finishWithOKResult();
                }
            }
        }
    };

    /**
     * Unregisters again in case no notification arrived before the activity closed;
     * LocalBroadcastManager ignores a receiver that is not registered. A progress dialog still on
     * screen is also dismissed here.
     */
    @Override
    protected void onDestroy() {
        // unregister notification
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        if ((mDialog != null) && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        super.onDestroy();
    }

}
