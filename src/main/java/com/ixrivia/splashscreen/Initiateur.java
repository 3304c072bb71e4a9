/*
 * Runs the splash screen, which uses a stored Facebook user id to decide between going straight to
 * the main activity and asking the user to log in. If the private preferences already hold a
 * "user_id" key, the main activity starts at once. Otherwise a login button checks connectivity,
 * opens the active Facebook session and requests the current user. A background thread then saves
 * that user's id, finishes the splash and launches the main activity. The session is created and
 * made active in onCreate before any open call, and onActivityResult forwards results to it so
 * login can complete.
 */
package com.ixrivia.splashscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.artemis.CGBrazzaMainActivity;

public class Initiateur extends Activity implements View.OnClickListener {

	// Variable
	private Button btn;
	private Intent intent;
	/**
	 * Filled only from the Graph user on the background thread, so on other paths it may still be
	 * null.
	 */
	private String user_id;
	private SharedPreferences preferences;
	public static final String PREFS_NAME = "CGBrazzaPrefsFile";
	private ProgressBar bar;
	private TextView label;
	/**
	 * Cleared by onTouchEvent on the first finger-down.
	 */
	protected boolean _active = true;
	Session session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		 // Made active here so that openActiveSession in startCGBrazza and the forwarding in
		 // onActivityResult both work on this session.
		 session = new Session(getApplicationContext());
		 Session.setActiveSession(session);

		preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		
		btn = (Button) findViewById(R.id.login_button);
		bar = (ProgressBar) findViewById(R.id.progressbar);
		label = (TextView) findViewById(R.id.label);

		intent = new Intent(Initiateur.this, CGBrazzaMainActivity.class);

		preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		Log.i("test 0", "layout");
		// Only the presence of the key, not its value, marks a returning user.
		boolean test = preferences.contains("user_id");
		if (test == true) {
			btn.setVisibility(View.INVISIBLE);
			bar.setVisibility(View.VISIBLE);
			label.setVisibility(View.VISIBLE);
			// The splash is not finished on this branch, so it stays under the main activity in
			// the back stack.
			startActivity(intent); // On lance l'activité Home sans attendre
		} else {
			bar.setVisibility(View.INVISIBLE);
			label.setVisibility(View.INVISIBLE);
			btn.setVisibility(View.VISIBLE);
			// Same connectivity-then-start logic as the class's own onClick below.
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dès que l'on clique sur le bouton, on lance la fonction
					// startCGBrazza()
					if (isNetworkAvailable(Initiateur.this)) {
						bar.setVisibility(View.VISIBLE);
						startCGBrazza();
					} else {
						Toast.makeText(Initiateur.this, "Connexion inexitante",
								Toast.LENGTH_LONG).show();
					}
				}
			});

		}

	}

	// Ouvre la session Facebook et enregistre l'id de l'utilisateur
	private void startCGBrazza() {
		if (isNetworkAvailable(Initiateur.this)){
			
			Log.i("premier", "avt test presence user_id");
			// Passing true allows the login UI to appear, and its result returns through
			// onActivityResult; the callback acts only once the session reports itself open.
			Session.openActiveSession(Initiateur.this, true, new Session.StatusCallback() {
		
				// Si la connexion est réussi on récupere les données de l'utilisateur
				@Override
				public void call(Session session, SessionState state,
						Exception exception) {
					if (session.isOpened()) {
						Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
			
							@Override
							public void onCompleted(final GraphUser user, Response response) {
								// The preference read and commit run on a separate thread rather
								// than inside the request callback.
								new Thread(new Runnable() {
									
									@Override
									public void run() {
										Log.i("In Run", "essai");
										preferences = getSharedPreferences(
												PREFS_NAME, MODE_PRIVATE);
										Log.i("test 0", "layout");
										boolean test = preferences
												.contains("user_id");
										Log.i("test 2",
												test
														+ " is_first value ");
										// Rechecked here so that an id stored in the meantime is
										// not overwritten; if user is null nothing happens and the
										// splash stays.
										if (test == false) { // Si l'utilisateur n'est
																// pas connu on enregistre
																// son id

											if (user != null) {
												user_id = user.getId();
												SharedPreferences.Editor editor = preferences
														.edit();
												editor.putString("user_id", user_id);
												editor.commit(); // Pensez à affecter
																	// les valeurs
																	// à editor !
												Log.i("tag : Création", user_id
														+ " " + 1);
												finish();
												// Request code 1001 marks a newly saved user and
												// 1002 an existing one; both paths finish the splash
												// first.
												startActivityForResult(intent, 1001);
											}
										} else {
											Log.i("tag : Existe déjà", user_id + "2");
											finish();
											startActivityForResult(intent, 1002);
										}
									}
								}).start();
							}
						});
					}
				}
			});
			Log.i("second", "second");
			// Shown right after the open call is issued, so it displays whatever user_id held at
			// that moment.
			Toast.makeText(Initiateur.this, user_id, Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(Initiateur.this, "Connexion inexitante, veuillez-vous connecter",
					Toast.LENGTH_LONG).show();
		}
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the session finish the login flow started by openActiveSession.
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
	}

	public boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// All checks must pass; for example, a network that is still connecting but not yet
		// connected returns false because isConnected is also required.
		if (netInfo != null && netInfo.isConnectedOrConnecting()
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}
		
	@Override 
	  public boolean onTouchEvent(MotionEvent evt) { 
	    if(evt.getAction() == MotionEvent.ACTION_DOWN){
	      _active = false;
	    }
	    // Consumes every touch, not just finger-downs.
	    return true;
	  }
	
	@Override
	public void onClick(View v) {
		if (isNetworkAvailable(Initiateur.this)) {
			bar.setVisibility(View.VISIBLE);
			startCGBrazza();
		} else {
			Toast.makeText(Initiateur.this, "Connexion inexitante",
					Toast.LENGTH_LONG).show();
		}
	}
	
	
}
