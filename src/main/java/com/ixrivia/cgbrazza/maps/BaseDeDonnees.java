/*
 * Holds the schema of the map places table and the static routines that build it. The column names
 * are public constants for building queries; onCreate runs the CREATE TABLE statement on the
 * database it is given, and onUpgrade rebuilds the table.
 */
package com.ixrivia.cgbrazza.maps;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

// Classe utilise pour creer la base de donnees
public class BaseDeDonnees {

	  public static final String TABLE_MAP = "MapDataBase";
	  /**
	   * Every column except _id is declared not null, so an insert that lacks the name, a
	   * coordinate, the image or the description fails.
	   */
	  public static final String COLUMN_ID = "_id";
	  public static final String COLUMN_NOM = "nom";
	  public static final String COLUMN_LATTITUDE="lattitude";
	  public static final String COLUMN_LONGITUDE="longitude";
	  public static final String COLUMN_IMAGE="image";
	  public static final String COLUMN_DESCRIPTION = "description";
	  
	  
	  // Database creation sql statement
	  private static final String DATABASE_CREATE = "create table "
	      + TABLE_MAP + "(" + COLUMN_ID
	      + " integer primary key autoincrement, " + COLUMN_NOM
	      + " text not null, "+ COLUMN_LATTITUDE + " FLOAT not null, " + COLUMN_LONGITUDE
	      + " FLOAT not null, " + COLUMN_IMAGE
	      + " text not null, " + COLUMN_DESCRIPTION
	      + " text not null" +");";

	  public static void onCreate(SQLiteDatabase database) {
	    database.execSQL(DATABASE_CREATE);
	  }

	  public static void onUpgrade(SQLiteDatabase database, int oldVersion,
	      int newVersion) {
	    Log.w(BaseDeDonnees.class.getName(), "Upgrading database from version "
	        + oldVersion + " to " + newVersion
	        + ", which will destroy all old data");
	    // Any version change drops the table with all its rows before onCreate recreates it empty;
	    // IF EXISTS keeps the drop from failing when the table is absent.
	    database.execSQL("DROP TABLE IF EXISTS " + TABLE_MAP);
	    
	    onCreate(database);
	  }

}
