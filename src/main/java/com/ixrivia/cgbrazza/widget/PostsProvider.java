package com.ixrivia.cgbrazza.widget;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stores posts in one SQLite table and exposes them through content URIs.
 */
public class PostsProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.ixrivia.cgbrazza.widget.postsprovider/posts");
	
	//DATABASE INFO
	public static final String KEY_ID = "_id";
	public static final String KEY_TITRE_POST = "titre";
	public static final String KEY_URL_IMAGE_POST = "url";
	public static final String KEY_CONTENT_POST = "contenu";
	
	private static final String DATABASE_NAME = "posts.db";
	private SQLiteDatabase postDB;
	
	//CURSOR COLUMN INDEX
	public static final int TITRE_COLUMN = 1;
	/**
	 * Column order in the table is titre, url, contenu, so contenu sits at index 3.
	 */
	public static final int CONTENT_COLUMN = 3;
	/**
	 * url is created second, so in a full-row cursor it sits at index 2.
	 */
	public static final int URL_COLUMN = 2;
	
	//URI MATCHER CODES
	private static final int ALLROWS = 1;
	private static final int SINGLE_ROW = 2;

	//CREATE THE DATABASE : WE HAVE ONLY 4 INFO (ID AND THE TEXT CONTENT)
	
	 private static final String DATABASE_CREATE = "create table " 
	      + PostsProvider.POST_TABLE + " (" + KEY_ID
	      + " integer primary key autoincrement, " + KEY_TITRE_POST 
	      + " TEXT, " + KEY_URL_IMAGE_POST 
	      + " TEXT, "
	      + KEY_CONTENT_POST + " TEXT);"; 


	 private static final UriMatcher uriMatcher; 
	 
	  //Prepare the UriMatcher 
	  static { 
	    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH); 
	    // The authority is CONTENT_URI's, so CONTENT_URI and its row URIs match these patterns.
	    uriMatcher.addURI("com.ixrivia.cgbrazza.widget.postsprovider","posts", ALLROWS); 
	    uriMatcher.addURI("com.ixrivia.cgbrazza.widget.postsprovider","posts/#", SINGLE_ROW); 
	    
	    SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
	    
	    // Runs once at class load on the fixed CONTENT_URI; the builder is discarded afterwards,
	    // so it affects no query.
	    switch(uriMatcher.match(CONTENT_URI))
	    {
	    
	    case SINGLE_ROW :
	    	// Path segment 1 is the row id in "posts/#", e.g. "posts/7" gives "7".
	    	String rowID = CONTENT_URI.getPathSegments().get(1); 
	        
	    	sqLiteQueryBuilder.appendWhere(KEY_ID + "=" + rowID);
	    	break;
	    default : 
	    	break;
	    }
	  }
	
	 // Helper to load and open the Database 
	  private static class MySQLiteOpenHelper extends SQLiteOpenHelper 
	  { 

	    public MySQLiteOpenHelper(Context context, String name, 
	        CursorFactory factory, int version) 
	    { 
	      super(context, name, factory, version); 
	    }
	    
	    @Override 
	    public void onCreate(SQLiteDatabase db) { 
	      db.execSQL(DATABASE_CREATE); 
	    }
		/**
		 * Any version change drops the table, so all stored posts are lost.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
		{
			 // Log the version upgrade. 
		    Log.w(TAG, "Mise à jour de la version " + oldVersion + " vers la version " + newVersion 
		        + ", les anciennes données seront détruites ");  


		    // Supprimer la base de données existante 
		    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + POST_TABLE);  

		    // Create a new one. 
		    onCreate(sqLiteDatabase); 
		}
	}
	  
	/**
	 * Static constants are initialised in textual order, but compile-time string constants are
	 * inlined, so DATABASE_CREATE still sees "posts".
	 */
	private static final String POST_TABLE = "posts";
	private static final String TAG = "PostsProvider";
	private MySQLiteOpenHelper myOpenHelper;
	private static final int DATABASE_VERSION = 1;
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		SQLiteDatabase db = myOpenHelper.getWritableDatabase(); 

	    // If this is a row query, limit the result set to the passed in row. 
	    switch (uriMatcher.match(uri)) { 
	      
	    case SINGLE_ROW :
	      String rowID = uri.getPathSegments().get(1); 
	        selection = KEY_ID + "=" + rowID 
	          + (!TextUtils.isEmpty(selection) ? 
	              " AND (" + selection + ')' : ""); 
	      // Without SINGLE_ROW the caller's selection is used unchanged.
	      default: break; 
	    } 

	    // To return the number of deleted items you must specify a where 
	    // clause. To delete all rows and return a value pass in "1". 
	    if (selection == null)
	      selection = "1"; 

	    // Perform the deletion. 
	    int deleteCount = db.delete(POST_TABLE, 
	                                selection, 
	                                selectionArgs); 

	    // Notify any observers of the change in the data set. 
	    getContext().getContentResolver().notifyChange(uri, null); 

	    // Return the number of deleted items. 
	    return deleteCount; 

	}
	

	// Utilise les constantes statiques pour fournir le type MIME du
	// contenu à l'URI passé en paramètre.
	@Override
	public String getType(Uri uri) { 
	  // Renvoi le type MIME d'une requête
	  switch (uriMatcher.match(uri)) { 
	    // Renvoi le MIME type d'une entrée unique.  
	    case SINGLE_ROW : return "vnd.android.cursor.item/vnd.ixrivia.elemental"; 
	    // Renvoi le MIME type d'un répertoire de Post.  
	    case ALLROWS  : return "vnd.android.cursor.dir/vnd.ixrivia.elemental"; 
	    // Unmatched URIs fail here, unlike the other methods, which fall through to the whole
	    // table.
	    default: throw new IllegalArgumentException("Uri non reconnue : " + uri); 
	  }
	}

	// Permet d'effectuer l'insertion d'un nouvel élément dans le fournisseur   
	// de contenu.
	@Override
	public Uri insert(Uri _uri, ContentValues _initialValues)
	{
		SQLiteDatabase db = myOpenHelper.getWritableDatabase(); 
		
		// Pour ajouter un nouveau post dans la base de données, 
		// nous n'avons qu'à passer le ContentValues comme paramètre 
		 
		String nullColumnHack = null; 
		// db.insert returns -1 on failure, which gives the null return below.
		long id = db.insert(POST_TABLE, nullColumnHack, _initialValues); 
		

		if (id > -1) {                               
		  // Créer l'URI pour le nouveau post. 
		  Uri insertedId = ContentUris.withAppendedId(CONTENT_URI, id); 
		  getContext().getContentResolver().notifyChange(insertedId, null);// Notifier les observateurs du changement. 
		  return insertedId; 
		} 
		else
		  // L'insertion a échoué 
		  return null; 
		
	}
	

	
	// Ouvre la base de données
	@Override
	public boolean onCreate() { 
	    Context context = getContext(); 
	    myOpenHelper = new MySQLiteOpenHelper(context, DATABASE_NAME, 
	                            null, DATABASE_VERSION);
	    postDB = myOpenHelper.getWritableDatabase();
	    // getWritableDatabase throws rather than returning null when it cannot open the file.
	    return (postDB == null) ? false : true; 
	} 

	
	// Process a query for all rows or a single row
	@Override
	public Cursor query(Uri _uri, String[] _projection, String _selection,
			String[] _selectionArgs, String _sortOrder)
	{
		 SQLiteDatabase db = myOpenHelper.getWritableDatabase();
		 SQLiteQueryBuilder qb = new SQLiteQueryBuilder();   
		 qb.setTables(POST_TABLE);    
		 
		
		switch (uriMatcher.match(_uri)) { 
		    case SINGLE_ROW :
		    	String rowID = _uri.getPathSegments().get(1); 
		        // No break follows, but the default branch is empty, so nothing extra runs.
		        qb.appendWhere(KEY_ID + "=" + rowID); 
		
		    default:break; 
		} 

		// Si aucun ordre de tri n'est spécifié, utiliser 
		// ordre de tri par défaut. 
		String orderBy = null;//fais le tri  
		// Both null and "" fall back to ordering by title.
		if (TextUtils.isEmpty(_sortOrder))
			orderBy = "titre";
		else
			orderBy = _sortOrder; 

		// Exécute la requête et récupère le curseur.
		Cursor c = qb.query(     
		    db,       
		    _projection,  
		    _selection,    
		              _selectionArgs,
					  null,
						  null,
					  
					  orderBy);  
		
		return c; 
		
	}

	

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{
		SQLiteDatabase db = myOpenHelper.getWritableDatabase(); 
		 switch (uriMatcher.match(uri)) { 
		 
		 case SINGLE_ROW : 
		   String rowID = uri.getPathSegments().get(1); 
		   selection = KEY_ID + "=" + rowID 
		     + (!TextUtils.isEmpty(selection) ? 
		         " AND (" + selection + ')' : ""); 
		     default: break; 
		 } 
		 // A null selection updates every row in the table.
		 int updateCount = db.update(POST_TABLE, values, selection, selectionArgs); 
		 getContext().getContentResolver().notifyChange(uri, null); 
		 
		 return updateCount; 
	}
}
