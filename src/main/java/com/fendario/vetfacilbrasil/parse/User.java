/*
 * Keeps one shared in-memory profile of the signed-in user that mirrors the Parse current user. It
 * wraps Parse sign-up, login by email, saved session or Facebook, profile update, password reset,
 * logout and delete. Each background Parse call ends in a matching did...WithError helper. That
 * helper reloads the shared instance through loadUserData and reports the outcome as local
 * broadcasts, adding an "error" extra on failure. Writes go through updateParseUserWithUserData,
 * which copies only the non-null fields onto a ParseUser. After a successful create, update or
 * login, the device installation is linked to the user if the push preference is on.
 */
package com.fendario.vetfacilbrasil.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.common.ListViewPickerActivity;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.parse.DeleteCallback;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Years;

/**
 * Instances serve both as the shared profile from getCurrentUser and as plain holders of values
 * passed into newUserWithUserData and updateUserWithUserData. Serializable lets a holder be put
 * into an Intent extra.
 */
public class User implements Serializable {

    private static final String TAG = User.class.getSimpleName();

	/**
	 * Request code passed to ParseFacebookUtils.logIn to identify the result of the Facebook login
	 * activity.
	 */
	public static final int REQUEST_CODE_FACEBOOK_LOGIN = 10001;

	/**
	 * Profile fields mirror the Parse keys of the same name, with username, email and password set
	 * through the ParseUser accessors. Null means not set, and such fields are skipped when
	 * writing to Parse.
	 */
	public String username;
	public String email;
	public String password;
	public String facebookId;
	public String firstName;
	public String lastName;
	public String gender;
	public Date birthdate;
	public String countryId;
	public String stateId;
	public String cityName;
	public String graduationId;
	public String occupationId;
	public String occupationOther;
	public String specializationId;

	/**
	 * Stored gender values; the Facebook gender string is mapped onto these case-insensitively.
	 */
	public static final String GENDER_MALE = "male";
	public static final String GENDER_FEMALE = "female";

	/**
	 * Local broadcast actions. Failures carry their message in an "error" extra. DID_CHANGE_STATUS
	 * follows create, login and logout, on success or failure, but not update or reset.
	 */
	public static final String NOTIFICATION_DID_CREATE = "VSUserDidCreateUserNotification";
	public static final String NOTIFICATION_DID_UPDATE = "VSUserDidUpdateUserNotification";
	public static final String NOTIFICATION_DID_LOGIN = "VSUserDidLoginNotification";
	public static final String NOTIFICATION_DID_LOGOUT = "VSUserDidLogoutNotification";
	public static final String NOTIFICATION_DID_RESET_PASSWORD = "VSUserDidResetPasswordNotification";
	public static final String NOTIFICATION_DID_CHANGE_STATUS = "VSUserDidChangeStatusNotification";

	private static Context getContext() {
        return MyApplication.Companion.getInstance();
    }

	private static User sInstance;

	/**
	 * Created on first call. It stays empty until loadUserData copies data in from the Parse
	 * current user.
	 */
	public static User getCurrentUser() {
		if (sInstance == null) {
			sInstance = new User();
		}
		return sInstance;
	}

	/**
	 * Links the device's Parse installation to the user only when the push preference is on and
	 * the current user has a non-empty email; otherwise the installation is left untouched.
	 */
	private static void updateInstallationClassWithCurrentUser() {
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("parse_is_push_notification_enabled", false)) {
            if (ParseUser.getCurrentUser() != null && (ParseUser.getCurrentUser().getEmail() != null && ParseUser.getCurrentUser().getEmail().length() > 0)) {
                ParseInstallation.getCurrentInstallation().put("user", ParseUser.getCurrentUser());
                ParseInstallation.getCurrentInstallation().saveInBackground();
            }
        }
    }

	/**
	 * Logged in means a non-empty username, which loadUserData fills from Parse and clearUserData
	 * nulls. It reflects the last load, not a live check against Parse.
	 */
	public Boolean isUserLoggedIn() {
		if (this.username != null && this.username.length() > 0) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Copies each non-null field of user onto pUser and returns that same object. Email is used as
	 * both username and email, which matches loginWithEmailAndPassword passing the email as the
	 * username. Null fields keep the existing Parse value, and lastLoginAt is always set to now.
	 */
	private static ParseUser updateParseUserWithUserData(ParseUser pUser, User user) {
		if (user.email != null) {
			pUser.setUsername(user.email);
		}
		if (user.password != null) {
			pUser.setPassword(user.password);
		}
		if (user.email != null) {
			pUser.setEmail(user.email);
		}
        if (user.facebookId != null) {
            pUser.put("facebookId", user.facebookId);
        }
		if (user.firstName != null) {
			pUser.put("firstName", user.firstName);
		}
		if (user.lastName != null) {
			pUser.put("lastName", user.lastName);
		}
		if (user.gender != null) {
			pUser.put("gender", user.gender);
		}
		if (user.birthdate != null) {
			pUser.put("birthdate", user.birthdate);
		}
		if (user.countryId != null) {
			pUser.put("countryId", user.countryId);
		}
		if (user.stateId != null) {
			pUser.put("stateId", user.stateId);
		}
		if (user.cityName != null) {
			pUser.put("cityName", user.cityName);
		}
		if (user.graduationId != null) {
			pUser.put("graduationId", user.graduationId);
		}
		if (user.occupationId != null) {
			pUser.put("occupationId", user.occupationId);
		}
		if (user.occupationOther != null) {
			pUser.put("occupationOther", user.occupationOther);
		}
		if (user.specializationId != null) {
			pUser.put("specializationId", user.specializationId);
		}
        pUser.put("lastLoginAt", Calendar.getInstance().getTime());
		return pUser;
	}

	/**
	 * Signs up a new Parse account built from user's data; listeners learn the result only through
	 * didCreateUserWithError on the callback.
	 */
	public static void newUserWithUserData(User user) {
		ParseUser pUser = updateParseUserWithUserData(new ParseUser(), user);
		pUser.signUpInBackground(new SignUpCallback() {
			public void done(ParseException e) {
                if (e == null) {
                    didCreateUserWithError(null);
                }
                else {
                    didCreateUserWithError(BSParse.getLocalizedDescriptionForError(e));
                }
            }
		});
	}

	/**
	 * The installation is linked and the shared profile reloaded before the broadcasts, so
	 * receivers read fresh data. On failure the reload still runs, and it changes nothing if Parse
	 * has no current user.
	 */
	public static void didCreateUserWithError(String errorMessage) {
		Intent didCreate = new Intent(NOTIFICATION_DID_CREATE);
		Intent didChangeStatus = new Intent(NOTIFICATION_DID_CHANGE_STATUS);
		if (errorMessage != null) {
			didCreate.putExtra("error", errorMessage);
		}
		else {
            updateInstallationClassWithCurrentUser();
        }
        getCurrentUser().loadUserData();
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didCreate);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didChangeStatus);
	}

	/**
	 * Writes the given fields onto the current Parse user and saves it. Someone must be logged in,
	 * because ParseUser.getCurrentUser() is used directly. Fields left null in user keep their
	 * stored values.
	 */
	public void updateUserWithUserData(User user) {
		ParseUser pUser = updateParseUserWithUserData(ParseUser.getCurrentUser(), user);
		pUser.saveInBackground(new SaveCallback() {
			public void done(ParseException e) {
				if (e == null) {
					didUpdateUserDataWithError(null);
				}
				else {
					didUpdateUserDataWithError(BSParse.getLocalizedDescriptionForError(e));
				}
	        }
		});
	}

	/**
	 * Broadcasts only NOTIFICATION_DID_UPDATE; no status-change broadcast follows an update.
	 */
	public static void didUpdateUserDataWithError(String errorMessage) {
		Intent didUpdate = new Intent(NOTIFICATION_DID_UPDATE);
		getCurrentUser().loadUserData();
		if (errorMessage != null) {
			didUpdate.putExtra("error", errorMessage);
		}
		else {
            updateInstallationClassWithCurrentUser();
        }
		getCurrentUser().loadUserData();
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didUpdate);
	}

	/**
	 * The email is passed as the Parse username, matching how updateParseUserWithUserData sets the
	 * username. The analytics event is logged before didLoginWithError broadcasts.
	 */
	public static void loginWithEmailAndPassword(String email, String password) {
		ParseUser.logInInBackground(email, password, new LogInCallback() {
	        public void done(ParseUser user, ParseException e) {
	            if (user != null) {
                    VetFacilLogs.getInstance().logEvent("Usuário", "Fez login", "Por E-Mail", null);
	            	didLoginWithError(null);
	            }
	            else {
	            	didLoginWithError(BSParse.getLocalizedDescriptionForError(e));
	            }
	        }
	    });
	}

	/**
	 * Restores the session cached locally by the Parse SDK. A missing session is reported as a
	 * login failure with a fixed message.
	 */
	public static void loginWithLastSession() {
		ParseUser user = ParseUser.getCurrentUser();
		if (user != null) {
			didLoginWithError(null);
		}
		else {
			didLoginWithError("Não foi possível realizar o login");
		}
	}

	/**
	 * Requests email and birthday permissions, which the new-account branch of didLoginWithError
	 * reads from the Graph user.
	 */
	public static void loginWithFacebook(Activity activity) {
		List<String> permissions = Arrays.asList("email", "user_birthday");
		ParseFacebookUtils.logIn(permissions, activity, REQUEST_CODE_FACEBOOK_LOGIN, new LogInCallback() {
			public void done(ParseUser user, ParseException err) {
				// A null user with a null error, such as a cancelled dialog, is reported as a
				// failed login.
				if (user == null) {
					if (err != null) {
						didLoginWithError(err.getLocalizedMessage());
					}
					else {
						didLoginWithError("Não foi possível realizar o login");
					}
				}
				else {
					// The event is logged only for accounts created by this login, whereas the
					// email path logs every successful login.
					if (user.isNew()) {
                        VetFacilLogs.getInstance().logEvent("Usuário", "Fez login", "Por Facebook", null);
                    }
					didLoginWithError(null);
				}
			}
		});
	}

	/**
	 * Any non-empty message counts as failure, and null or empty takes the success path. The
	 * success path needs a Parse current user, because it calls isNew on it.
	 */
	private static void didLoginWithError(String errorMessage) {
		if (!TextUtils.isEmpty(errorMessage)) {
			getCurrentUser().loadUserData();
			Intent didLogin = new Intent(NOTIFICATION_DID_LOGIN);
			Intent didChangeStatus = new Intent(NOTIFICATION_DID_CHANGE_STATUS);
			didLogin.putExtra("error", errorMessage);
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didLogin);
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didChangeStatus);
		}
		else {
            updateInstallationClassWithCurrentUser();
			// For an account just created by this login, the profile is filled from Facebook
			// first. The login broadcasts are sent once that Graph request completes, whether or
			// not it returns a user.
			if (ParseUser.getCurrentUser().isNew()) {
				// Graph fields are copied only when present. The save at the end runs in the
				// background, and the broadcasts below do not wait for it.
				Request request = Request.newMeRequest(ParseFacebookUtils.getSession(), new Request.GraphUserCallback() {
		    		public void onCompleted(GraphUser user, Response response) {
		    			if (user != null) {
                            if (user.getId() != null) {
                                ParseUser.getCurrentUser().put("facebookId", user.getId());
                            }
		    				if (user.getProperty("email") != null) {
		    					ParseUser.getCurrentUser().put("email", user.getProperty("email"));
		    				}
		    				if (user.getFirstName() != null) {
		    					ParseUser.getCurrentUser().put("firstName", user.getFirstName());
		    				}
		    				if (user.getLastName() != null) {
		    					ParseUser.getCurrentUser().put("lastName", user.getLastName());
		    				}
		    				if (user.getProperty("gender") != null) {
		    					String gender = (String)user.getProperty("gender");
		    					// Any other gender value is ignored, leaving the stored gender as
		    					// it was.
		    					if (gender.equalsIgnoreCase("female")) {
		    						ParseUser.getCurrentUser().put("gender", GENDER_FEMALE);
		    					}
		    					else if (gender.equalsIgnoreCase("male")) {
		    						ParseUser.getCurrentUser().put("gender", GENDER_MALE);
		    					}
		    				}
		    				if (user.getBirthday() != null) {
		    					// Parses the birthday as month/day/year, so "03/14/1990" becomes
		    					// 14 March 1990. If the string can't be parsed, the stack trace is
		    					// printed and birthdate is not set.
		    					SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		    					Date birthdate = new Date();
		    					try {
									birthdate = dateFormat.parse(user.getBirthday());
		    						ParseUser.getCurrentUser().put("birthdate", birthdate);
								} catch (java.text.ParseException e) {
									e.printStackTrace();
								}
		    				}
		    				ParseUser.getCurrentUser().saveInBackground();
		    			}
		    			// Runs even when the Graph call returned no user, so the login still
		    			// completes with whatever Parse already holds.
		    			User.getCurrentUser().loadUserData();
		    			Intent didLogin = new Intent(NOTIFICATION_DID_LOGIN);
		    			Intent didChangeStatus = new Intent(NOTIFICATION_DID_CHANGE_STATUS);
		    			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didLogin);
		    			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didChangeStatus);
		    		}
				});
				request.executeAsync();
			}
			else {
				// Returning users skip the Graph request and are broadcast to at once.
				getCurrentUser().loadUserData();
				Intent didLogin = new Intent(NOTIFICATION_DID_LOGIN);
				Intent didChangeStatus = new Intent(NOTIFICATION_DID_CHANGE_STATUS);
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didLogin);
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didChangeStatus);
			}
		}
        // Runs after both branches, failures included, whenever a Parse current user exists.
        if (ParseUser.getCurrentUser() != null) {
            ParseUser.getCurrentUser().put("lastLoginAt", Calendar.getInstance().getTime());
            ParseUser.getCurrentUser().saveInBackground();
        }
	}

	/**
	 * Parse's session is dropped first. As a result, the following loadUserData finds no Parse
	 * user and sets nothing.
	 */
	public void logout() {
		ParseUser.logOut();
		clearUserData();
		getCurrentUser().loadUserData();
        VetFacilLogs.getInstance().logEvent("Usuário", "Fez Signout", null, null);
		Intent didLogout = new Intent(NOTIFICATION_DID_LOGOUT);
		Intent didChangeStatus = new Intent(NOTIFICATION_DID_CHANGE_STATUS);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didLogout);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didChangeStatus);
	}

	/**
	 * Deletes the current Parse user in the background. The callback is empty, so no local field
	 * or listener hears of the outcome.
	 */
	public void deleteUser() {
		ParseUser.getCurrentUser().deleteInBackground(new DeleteCallback() {
	        public void done(ParseException e) { }
	    });
	}

	/**
	 * If Parse has no current user, the fields are left untouched rather than cleared, which is
	 * why logout calls clearUserData. The password is set to an empty string, never to a real
	 * value.
	 */
	public void loadUserData() {
		ParseUser pUser = ParseUser.getCurrentUser();
		if (pUser != null) {
			this.username = pUser.getUsername();
			this.email = pUser.getEmail();
			this.password = "";
            this.facebookId = pUser.getString("facebookId");
			this.firstName = pUser.getString("firstName");
			this.lastName = pUser.getString("lastName");
			this.gender = pUser.getString("gender");
			this.birthdate = pUser.getDate("birthdate");
			this.countryId = pUser.getString("countryId");
			this.stateId = pUser.getString("stateId");
			this.cityName = pUser.getString("cityName");
			this.graduationId = pUser.getString("graduationId");
			this.occupationId = pUser.getString("occupationId");
			this.occupationOther = pUser.getString("occupationOther");
			this.specializationId = pUser.getString("specializationId");
		}
	}

	/**
	 * Nulls every field, so isUserLoggedIn returns false afterwards.
	 */
	public void clearUserData() {
		this.username = null;
		this.email = null;
		this.password = null;
		this.facebookId = null;
		this.firstName = null;
		this.lastName = null;
		this.gender = null;
		this.birthdate = null;
		this.countryId = null;
		this.stateId = null;
		this.cityName = null;
		this.graduationId = null;
		this.occupationId = null;
		this.occupationOther = null;
		this.specializationId = null;
	}

	/**
	 * Asks Parse to send a password reset email to the address; the outcome arrives through
	 * didResetPasswordWithError.
	 */
	public static void resetPasswordForUserWithEmail(String email) {
		ParseUser.requestPasswordResetInBackground(email, new RequestPasswordResetCallback() {
		    public void done(ParseException e) {
		        if (e == null) {
		        	didResetPasswordWithError(null);
		        }
		        else {
		        	didResetPasswordWithError(BSParse.getLocalizedDescriptionForError(e));
		        }
		    }
		});
	}

	/**
	 * Sends only NOTIFICATION_DID_RESET_PASSWORD, and the login status is unchanged.
	 */
	private static void didResetPasswordWithError(String errorMessage) {
		Intent didResetPassword = new Intent(NOTIFICATION_DID_RESET_PASSWORD);
		if (errorMessage != null) {
			didResetPassword.putExtra("error", errorMessage);
		}
		getCurrentUser().loadUserData();
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(didResetPassword);
	}

	/**
	 * Maps the stored id to display text by looking it up in the named plist through
	 * ListViewPickerActivity. A null id returns null without any lookup.
	 */
	public String getGraduationDescription() {
		if (this.graduationId != null) {
			return ListViewPickerActivity.descriptionForKey(getContext(), "Graduation.plist", this.graduationId);
		}
		else {
			return null;
		}
	}

	/**
	 * Same lookup, against Occupation.plist.
	 */
	public String getOccupationDescription() {
		if (this.occupationId != null) {
			return ListViewPickerActivity.descriptionForKey(getContext(), "Occupation.plist", this.occupationId);
		}
		else {
			return null;
		}
	}

	/**
	 * Same lookup, against Specialization.plist.
	 */
	public String getSpecializationDescription() {
		if (this.specializationId != null) {
			return ListViewPickerActivity.descriptionForKey(getContext(), "Specialization.plist", this.specializationId);
		}
		else {
			return null;
		}
	}

	/**
	 * Counts whole years from birthdate to now with Joda's yearsBetween and buckets them. A
	 * birthdate 30 years and 2 months ago gives 30, which lands in "25-34". Ages of 65 and up
	 * return "Mais de 65". A future birthdate gives a negative count and "Menos de 18", and a null
	 * birthdate returns null.
	 */
	public String getAgeGroup() {
		String ageGroup = null;
		if (this.birthdate != null) {
			int years = Years.yearsBetween(new DateTime(this.birthdate), new DateTime(new Date())).getYears();
			if (years < 18) {
				ageGroup = "Menos de 18";
			}
			else if (years >= 18 && years <= 24) {
				ageGroup = "18-24";
			}
			else if (years >= 25 && years <= 34) {
				ageGroup = "25-34";
			}
			else if (years >= 35 && years <= 44) {
				ageGroup = "35-44";
			}
			else if (years >= 45 && years <= 54) {
				ageGroup = "45-54";
			}
			else if (years >= 55 && years <= 64) {
				ageGroup = "55-64";
			}
			else {
				ageGroup = "Mais de 65";
			}
		}
		return ageGroup;
	}

}
