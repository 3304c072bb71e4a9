/*
 * Runs the app's main screen. The screen has a three-page swipeable pager of timeline fragments
 * and a side navigation drawer with eight hand-built rows. Each row either launches another
 * activity or shows a notice. onCreate has to run before anything else: it writes a start marker
 * to preferences, attaches the pager adapter, takes a snapshot of the network state, reads the
 * stored user id and installs the drawer adapter and toggle. The drawer's first row later uses
 * that network snapshot and user id to load the profile picture in a background task and to ask
 * the Facebook SDK for the user's first name.
 */
package com.ixrivia.cgbrazza.artemis;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.ixrivia.artemis.R;
import com.ixrivia.cgbrazza.economie.Economie;
import com.ixrivia.cgbrazza.flux.news.FluxNews;
import com.ixrivia.cgbrazza.histoire.Histoire;
import com.ixrivia.cgbrazza.histoire.Pantheon;
import com.ixrivia.cgbrazza.institutions.Institutions;
import com.ixrivia.cgbrazza.maps.MapFragmentActivity;
import com.ixrivia.cgbrazza.notifications.Constants;
import com.ixrivia.cgbrazza.notifications.UpdateRegID;
import com.ixrivia.cgbrazza.qcms.InterfaceQcm;
import com.ixrivia.cgbrazza.questions.InterfaceQuestions;
import com.ixrivia.cgbrazza.sudoku.SudokuIntro;
import com.ixrivia.cgbrazza.timeline.ActionItemsMenu;
import com.ixrivia.cgbrazza.timeline.TimeLineFragment;
import com.ixrivia.cgbrazza.timeline.TimeLineMessagesFragment;
import com.ixrivia.cgbrazza.timeline.TimeLinePhotoFragment;
import com.ixrivia.cgbrazza.utils.Preferences;
import com.ixrivia.splashscreen.Initiateur;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Activité principale qui contient le menu, la barre d'action et les onglets
 * 
 */
@SuppressWarnings("deprecation")
public class CGBrazzaMainActivity extends FragmentActivity implements
		OnClickListener, DrawerListener, OnItemClickListener {
	/**
	 * Bundle key under which onSaveInstanceState stores the action bar's selected navigation
	 * index.
	 */
	private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item";
	private static final boolean IS_CHOICE = true;
	String[] titre = { "CG Brazza", "CG Direct", "Articles",
			"Membres CG Brazza", "Mes Amis" };
	String[] commentaire = { "Accueil", "TimeLine", "Discussion",
			"CG Brazza aficionados ", "Mes potos" };
	DrawerLayout drawerLayout;
	ListView maListe;
	ActionBarDrawerToggle myBarDrawerToggle;
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	ConnectivityManager connMgr;
	NetworkInfo networkInfo;
	private GCMReceiver mGCMReceiver;
	/**
	 * Stored user id read in onCreate; it is "0" when nothing has been saved yet. It is used both
	 * for the profile picture path and for the registration upload.
	 */
	String user_id;
	/**
	 * Name of the preferences file that flagStart writes; the user id is read from the file that
	 * Initiateur stores it in.
	 */
	public static final String PREFS_NAME = "IDFacebookUser";
	SharedPreferences preferences;
	private ImageView photo;
	Session session;

	/**
	 * Création de l'activité principale
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The start marker is written before anything else on every creation of the activity, so
		// it is always present once this screen has been shown.
		flagStart();
		// The adapter is built with the support fragment manager, which matches the support
		// ViewPager. The pager then starts on page 0, the first timeline fragment.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		mViewPager.setCurrentItem(0);
		
			// Recuperation de l'id enregistré
			connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Network state is captured once here and never refreshed in this class. The drawer's
			// first row and the receiver both test this snapshot rather than the live connection.
			networkInfo = connMgr.getActiveNetworkInfo();
			preferences = getSharedPreferences(Initiateur.PREFS_NAME, 0);
			// Without a saved id, the default "0" is used, so the picture request is still sent,
			// but for the id "0".
			user_id = preferences.getString("user_id", "0");
			maListe = (ListView) findViewById(R.id.nav_layout);
			// The action bar is only styled on Honeycomb and later. Earlier platforms have no
			// getActionBar, so the title, subtitle and gradient background are skipped there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ActionBar myBar = getActionBar();
				myBar.setDisplayShowTitleEnabled(true);
				myBar.setTitle("CG Brazza");
				myBar.setSubtitle("V2 Bêta");
				setTitleColor(getResources().getColor(R.color.blanco));
				myBar.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.gradient_action_bar));
				myBar.setDisplayHomeAsUpEnabled(true);
				myBar.setDisplayUseLogoEnabled(true);
			}
			AdapaterMenu adapter = new AdapaterMenu(this);
			maListe.setAdapter(adapter);
			maListe.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {

					// Only position 7, the last of the adapter's eight rows (the settings row),
					// reacts to a row click, by opening Preferences. The other rows react only
					// through the buttons and images that getView wires inside them.
					switch (position) {

					case 7:
						Intent intent = new Intent(CGBrazzaMainActivity.this,Preferences.class);
						startActivity(intent);
						break;

					default:
						break;
					}
				}
			});

			// The drawer layout must be looked up before the toggle is built, because the toggle
			// is created with this layout.
			drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);

			// The toggle swaps the action bar title between "CG Brazza" when the drawer is closed
			// and "Menu" when it is open. It calls super in both overrides so that its own state
			// keeps in step with the drawer.
			myBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.drawable.ic_launcher, R.string.actionbar_cgbrazza,
					R.string.actionbar_cgdirect) {

				public void onDrawerClosed(View drawerView) {
					super.onDrawerClosed(drawerView);
					getActionBar().setTitle("CG Brazza");

				}
	
				public void onDrawerOpened(View drawerView) {
					super.onDrawerOpened(drawerView);
					getActionBar().setTitle("Menu");

				}
			};

			// The toggle is installed as the drawer's only listener, so the activity's own empty
			// DrawerListener methods receive nothing from this drawer.
			drawerLayout.setDrawerListener(myBarDrawerToggle);
			registerReceiver(mGCMReceiver = new GCMReceiver(), new IntentFilter(Constants.ACTION_ON_REGISTERED));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mGCMReceiver);
		super.onDestroy();
	}

	private void flagStart(){
		// Uses the same file name as PREFS_NAME. commit writes synchronously, so the marker is on
		// disk before onCreate goes on.
		SharedPreferences preferences = getSharedPreferences("IDFacebookUser",0);
		Editor edit = preferences.edit();
				// propriétés
				edit.putString("is_First","Uofff");
				edit.commit();
	}

	/**
	 * Contexte thématisé de la barre d'action (API 14 et plus), sinon l'activité
	 * 
	 * @return
	 */
	@TargetApi(14)
	private Context getActionBarThemedContextCompat() {
		return (Build.VERSION.SDK_INT >= 14) ? getActionBar().getThemedContext() : this;
	}

	/**
	 * Ajout des menu dans la barre d'action
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.principal, menu);

		return true;

	}

	/**
	 * Permet de savegarder l'action en cours lorsque l'activité est détruite.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Serialize the current dropdown position.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
				"WORKAROUND_FOR_BUG_19917_VALUE");
		// Reads the navigation index from the action bar, so this needs getActionBar to return a
		// bar; the bar exists on the Honeycomb-and-later path set up in onCreate.
		outState.putInt(STATE_SELECTED_NAVIGATION_ITEM, getActionBar()
				.getSelectedNavigationIndex());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Action click des bouttons dans la barre d'action
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button opens or closes the drawer that holds the menu list. R.id.one shows a
		// notice, and R.id.two opens ActionItemsMenu. Every case then falls through to super.
		switch (item.getItemId()) {
		case android.R.id.home:

			// Toggling on the list view itself works because maListe is the drawer's child view
			// and isDrawerOpen and openDrawer take that view.
			if (drawerLayout.isDrawerOpen(maListe)) {
				drawerLayout.closeDrawer(maListe);

			} else {
				drawerLayout.openDrawer(maListe);
			}
			break;
		case R.id.one:
			Toast.makeText(this, "Ce module sera disponible à partir de la version 3", Toast.LENGTH_LONG).show();
			break;
		case R.id.two:

			Intent intent = new Intent(getApplicationContext(),ActionItemsMenu.class);
			startActivity(intent);
			break;
		}

		// The super result is returned even for the items handled above, so the framework sees the
		// default answer instead of true.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

	}

	@Override
	public void onDrawerOpened(View drawerView) {

	}

	@Override
	public void onDrawerClosed(View drawerView) {

	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}

	/**
	 * Adapter interne permettant l'affichage des éléments de menu
	 * 
	 * 
	 */
	private class AdapaterMenu extends BaseAdapter {
		LayoutInflater inflater;
		Context context;

		// Number of visible items of the menu
		private final static int NUMBER_OF_ITEMS = 8;

		/**
		 * Keeps the context for LayoutInflater.from in getView. The activity itself is passed in,
		 * so the inflated rows use the activity's theme.
		 */
		public AdapaterMenu(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Fixed at eight rows, matching cases 0 to 7 in getView. A new row needs this count,
			// both switches and a layout changed together.
			return NUMBER_OF_ITEMS;
		}

		@Override
		public Object getItem(int position) {
			// Rows carry no data object: the position itself is the item and the id, and getView
			// chooses each row purely by position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh holder and a freshly inflated layout are created on every call, and the
			// passed-in convertView is replaced. The holder fields filled depend on the position,
			// and only those fields are used in the second switch.
			final HolderView holderView = new HolderView();
			inflater = LayoutInflater.from(context);

			switch (position) {
			case 0:
				convertView = inflater.inflate(R.layout.l1, null);
				holderView.image= (ImageView) convertView.findViewById(R.id.photo);
				holderView.text= (TextView) convertView.findViewById(R.id.nom);
				
				
				break;

			case 1:
				convertView = inflater.inflate(R.layout.l2, null);
				holderView.news= (ImageView) convertView.findViewById(R.id.news);
				holderView.weather=(ImageView) convertView.findViewById(R.id.weather);
				holderView.map=(ImageView) convertView.findViewById(R.id.more1);
				holderView.forums=(ImageView) convertView.findViewById(R.id.more2);
				
				break;

			case 2:
				convertView = inflater.inflate(R.layout.l3, null);
				
				holderView.institutions = (ImageView) convertView.findViewById(R.id.institutions);
				holderView.economie = (ImageView) convertView.findViewById(R.id.economie_image);
				holderView.histoire = (ImageView) convertView.findViewById(R.id.histoire_image);
				holderView.pantheon = (ImageView) convertView.findViewById(R.id.pantheon_image);
				break;

			case 3:
				convertView = inflater.inflate(R.layout.l4, null);
				
				holderView.qcm = (Button) convertView.findViewById(R.id.qcm);
				holderView.txtQcm = (TextView) convertView.findViewById(R.id.txt_qcm);
				break;

			case 4:
				convertView = inflater.inflate(R.layout.l5, null);
				
				holderView.politique = (Button) convertView.findViewById(R.id.politique);
				holderView.txtPolitic = (TextView) convertView.findViewById(R.id.txt_politic);
				break;

			case 5:
				convertView = inflater.inflate(R.layout.l6, null);
				
				holderView.motscroises = (Button) convertView.findViewById(R.id.motscroises);
				holderView.txtMotscroises = (TextView) convertView.findViewById(R.id.txt_motscroises);
				break;

			case 6:
				convertView = inflater.inflate(R.layout.l7, null);
				
				holderView.travaux = (Button) convertView.findViewById(R.id.travaux);	
				holderView.txtTravaux= (TextView) convertView.findViewById(R.id.txt_travaux);
				break;

			case 7:
				convertView = inflater.inflate(R.layout.l8, null);
				 
				holderView.settings = (ImageView) convertView.findViewById(R.id.settings);
				holderView.txtSettings = (TextView) convertView.findViewById(R.id.txt_settings);
				break;
			}

			getSupportFragmentManager();

			// The second switch must use the same positions as the first, because each case
			// dereferences only the holder fields that the matching inflate case filled.
			switch (position) {

			case 0:// Photos utilisateurs

				// Stores the active Facebook session in the activity field, and the me-request
				// below uses it. The request runs only when the onCreate network snapshot showed a
				// connection.
				session = Session.getActiveSession();
				// With no connection at creation time, neither the picture nor the name is
				// requested and only a toast appears. The text colour below is still set in both
				// branches.
				if (networkInfo != null && networkInfo.isConnected()) {
					// Recuperation de la photo
					new ProfilPhoto(holderView.image)
							.execute("http://graph.facebook.com/"+ user_id + "/picture");
					// Affectation du nom
					try {

						// The callback sets the first name on success. If the user is null it
						// shows an error message at text size 12. Any exception thrown while
						// starting the request is swallowed, so the row keeps its layout's text.
						Request.executeMeRequestAsync(session,
								new Request.GraphUserCallback() {
									public void onCompleted(GraphUser user,
											Response response) {
										if (user != null) {
											// On ajoute le nom à notre textView
											holderView.text.setText(user.getFirstName());
										} else {
											holderView.text.setText("Error connection");
											// On met la taille du texte a
											// 12(plus petit)
											holderView.text.setTextSize(12);
										}
									}
								});
					} catch (Exception e) {

					}
				} else {
					Toast.makeText(getApplicationContext(),
							"No network connection available.",
							Toast.LENGTH_SHORT).show();
				}

				// On affecte la couleur blanc au textView
				holderView.text.setTextColor(context.getResources().getColor(
						R.color.white));
				break;

			case 1:// / ICON ACTIONS

				// Row 1 is the icon row. News opens FluxNews and map opens MapFragmentActivity,
				// while weather and forums only show notices.
				holderView.news.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CGBrazzaMainActivity.this,FluxNews.class);
						startActivity(intent);

					}
				});
				holderView.weather.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(
								CGBrazzaMainActivity.this,
								"Une application spécifique est en cours de développement, elle sera disponible en téléchargement à partir du 1er juin 2014",
								Toast.LENGTH_SHORT).show();

					}
				});
				holderView.map.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CGBrazzaMainActivity.this,MapFragmentActivity.class);
						startActivity(intent);

					}
				});
				holderView.forums.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(CGBrazzaMainActivity.this,"Ce module sera disponible à partir de la version 3",Toast.LENGTH_LONG).show();
					}
				});
				break;

			case 2://// NAVIGATE
				holderView.institutions.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each Navigate icon first flips the drawer (closing it if open, otherwise
						// opening it) and then starts its activity: Institutions, Economie,
						// Histoire or Pantheon.
						if (drawerLayout.isDrawerOpen(maListe)) {
							drawerLayout.closeDrawer(maListe);
						} else {
							drawerLayout.openDrawer(maListe);
						}
						Intent intent = new Intent(CGBrazzaMainActivity.this,Institutions.class);
						startActivity(intent);

					}
				});

				holderView.economie.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (drawerLayout.isDrawerOpen(maListe)) {
							drawerLayout.closeDrawer(maListe);
						} else {
							drawerLayout.openDrawer(maListe);
						}
						Intent intent = new Intent(CGBrazzaMainActivity.this,Economie.class);
						startActivity(intent);

					}
				});

				holderView.histoire.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (drawerLayout.isDrawerOpen(maListe)) {
							drawerLayout.closeDrawer(maListe);
						} else {
							drawerLayout.openDrawer(maListe);
						}
						Intent intent = new Intent(CGBrazzaMainActivity.this,Histoire.class);
						startActivity(intent);

					}
				});

				holderView.pantheon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (drawerLayout.isDrawerOpen(maListe)) {
							drawerLayout.closeDrawer(maListe);

						} else {
							drawerLayout.openDrawer(maListe);

						}
						Intent intent = new Intent(CGBrazzaMainActivity.this,Pantheon.class);
						startActivity(intent);

					}
				});
				break;

			case 3://// QCM
				// The quiz button and its label share one action: start InterfaceQcm, then flip
				// the drawer. The drawer is flipped after the start call, which is the reverse of
				// the Navigate row.
				holderView.qcm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						Intent intent = new Intent(CGBrazzaMainActivity.this, InterfaceQcm.class);
						startActivity(intent);
						if (drawerLayout.isDrawerOpen(maListe)) {
							drawerLayout.closeDrawer(maListe);
						} else {
							drawerLayout.openDrawer(maListe);
						}
					}
				});
				holderView.txtQcm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CGBrazzaMainActivity.this, InterfaceQcm.class);
						startActivity(intent);
						if (drawerLayout.isDrawerOpen(maListe)) {
							drawerLayout.closeDrawer(maListe);
						} else {
							drawerLayout.openDrawer(maListe);
						}
					}
				});
				break;

			case 4:// QUESTIONS

				// The Questions row wires both its button and its label to InterfaceQuestions, without
				// touching the drawer.
				holderView.politique.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CGBrazzaMainActivity.this, InterfaceQuestions.class);
						startActivity(intent);
					}
				});
				holderView.txtPolitic.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CGBrazzaMainActivity.this,InterfaceQuestions.class);
						startActivity(intent);
					}
				});
				break;

			case 5:// MOTS CROISES

				// Both views of the crossword row only show the version 3 notice and start
				// nothing.
				holderView.motscroises.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(CGBrazzaMainActivity.this,"Ce module sera disponible à partir de la version 3",Toast.LENGTH_LONG).show();
					}
				});
				holderView.txtMotscroises.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(CGBrazzaMainActivity.this,"Ce module sera disponible à partir de la version 3",Toast.LENGTH_LONG).show();
					}
				});
				break;

			case 6:// JEUX

				// The games row opens SudokuIntro from either its button or its label.
				holderView.travaux.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent interfaceintent = new Intent(CGBrazzaMainActivity.this,SudokuIntro.class);
						startActivity(interfaceintent);
					}
				});

				holderView.txtTravaux.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent interfaceintent = new Intent(CGBrazzaMainActivity.this,SudokuIntro.class);
						startActivity(interfaceintent);
					}
				});
				break;

			default:
				break;
			}

			// Position 7 (settings) gets no listeners here; its click is handled by the list's
			// item click listener in onCreate. Any position outside 0 to 7 would return the
			// incoming convertView unchanged.
			return convertView;
		}
	}

	/**
	 * Downloads one image from the URL in params[0] on a background thread, then sets it as the
	 * background of the ImageView given to the constructor.
	 */
	private class ProfilPhoto extends AsyncTask<String, Void, BitmapDrawable> {

		Bitmap bitmap;
		ImageView imageView;

		public ProfilPhoto(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected BitmapDrawable doInBackground(String... params) {

			HttpParams httpParameters = new BasicHttpParams();
			// Both the connect timeout and the socket read timeout are 15000 ms, so a stalled
			// server can hold the task for up to 15 seconds on connect and again on each read.
			int timeoutConnection = 15000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 15000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			final HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpGet httpGet = new HttpGet(params[0]);
			InputStream is = null;
			HttpResponse response;
			BitmapDrawable bd = null;
			try {
				// Protocol and IO errors are only printed. When they happen `is` stays null and
				// the task returns a null drawable.
				response = httpClient.execute(httpGet);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The stream is decoded only when the request produced a body. The bitmap is also
			// stored in the task's field.
			if (is != null) {
				bitmap = BitmapFactory.decodeStream(is);
				bd = new BitmapDrawable(bitmap);
			}
			return bd;
		}

		@Override
		protected void onPostExecute(BitmapDrawable bd) {
			super.onPostExecute(bd);
			// Runs on the UI thread with whatever doInBackground returned, including null.
			imageView.setBackgroundDrawable(bd);
		}
	}

	/**
	 * Holds the views of a single drawer row. Each getView position fills only its own subset, for
	 * example position 3 fills qcm and txtQcm.
	 */
	private class HolderView {
		ImageView image;
		TextView text;
		ImageView news;
		ImageView weather;
		ImageView map;
		ImageView forums;
		ImageView economie;
		ImageView histoire;
		ImageView institutions;
		ImageView pantheon;
		ImageView settings;
		TextView txtSettings;
		Button qcm;
		TextView txtQcm;
		Button politique;
		TextView txtPolitic;
		Button motscroises;
		TextView txtMotscroises;
		Button travaux;
		TextView txtTravaux;
		
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The three fragments are created once, when the adapter is constructed, and the same
		 * instances are handed back for positions 0, 1 and 2.
		 */
		private Fragment[] fragments = new Fragment[] { new TimeLineFragment(),
				new TimeLineMessagesFragment(), new TimeLinePhotoFragment() };

		Locale local = Locale.getDefault();

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// There is no bounds check: i must be 0 to 2, which is guaranteed by getCount
			// returning 3.
			return fragments[i];
		}

		@Override
		public int getCount() {
			// Must stay equal to the length of the fragments array.
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// A position outside 0 to 2 returns null, since no case sets s.
			String s = null;
			switch (position) {
			case 0:
				// The first title is uppercased with the default locale read when the adapter was
				// built; the other two always use Locale.FRANCE.
				s = getString(R.string.title_section1).toUpperCase(local);
				break;
			case 1:
				s = getString(R.string.title_section2).toUpperCase(Locale.FRANCE);
				break;
			case 2:
				s = getString(R.string.title_section3).toUpperCase(Locale.FRANCE);
				break;
			}
			return s;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

	}

	/**
	 * Reads a registration id from the received intent. When the onCreate network snapshot showed
	 * a connection it hands the id to sendIdToServer; otherwise it shows a toast and closes the
	 * activity.
	 */
	private class GCMReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String regId = intent.getStringExtra("registration_id");

			// Any exception from sendIdToServer is swallowed, so a failure to start the upload
			// leaves the activity open with no message.
			if (networkInfo != null && networkInfo.isConnected()) {
				try {

					sendIdToServer(regId);

				} catch (Exception e) {
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"No network connection available.", Toast.LENGTH_SHORT)
						.show();
				// A lack of network at creation time makes every received broadcast end this
				// activity.
				finish();
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards every activity result to the active Facebook session so that it can finish its
		// login or permission flows; the framework's handling runs first through super.
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
	}
	
	// On envoie l'id vers le serveur en utilisant un asyncTask
	private void sendIdToServer(String regId){
		@SuppressWarnings("unused")
		String resume = getString(R.string.gcm_registration, regId);
		// The upload runs in UpdateRegID with the application context, so it does not hold a
		// reference to this activity. It sends the registration id together with the stored
		// user_id, which is "0" if none was saved.
		new UpdateRegID(getApplicationContext(), regId, user_id).execute();
	}
}
