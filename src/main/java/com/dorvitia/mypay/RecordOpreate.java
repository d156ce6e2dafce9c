/*
 * Stores game state as strings in one private SharedPreferences file named gamedata. init must run
 * first, because it sets the Context that every read and write uses and registers this object as
 * the shared instance. A first run is detected when the gamedata key is absent; init then marks
 * that key and seeds the default values.
 */
package com.dorvitia.mypay;

import android.content.Context;

public class RecordOpreate {
	
	Context context;
	public static RecordOpreate instance;

	public String gameData = "gamedata";

	public String jihuo = "jihuo";
	
	public String signDage = "signDage", hasSignDate = "hasSignDate";
	
	public static String totalMoey = "totalMoey";

	public void init(Context context) {
		this.context = context;

		instance = this;
		if (getData(gameData) == null) {
			saveData(gameData, "true");
			initGame();
		} else {
			if (getData(gameData).equals("true")) {
			}
		}

	}

	public static RecordOpreate getInstance() {
		if (instance == null)
			instance = new RecordOpreate();
		return instance;
	}

	private void initGame() {
		saveData(jihuo, "false");
		saveData("totalMoey", "0");
		saveData(signDage, "0");
		saveData(hasSignDate, "0");

	}

	private void jihuoGame() {
		saveData(jihuo, "true");

	}

	public void saveData(String anme, String data) {
		android.content.SharedPreferences.Editor sharedata = context
				.getSharedPreferences("gamedata", 0).edit();

		sharedata.putString(anme, data);

		// commit writes synchronously, so the value is stored before this returns.
		sharedata.commit();

	}

	public String getData(String anme) {
		android.content.SharedPreferences sharedata = context
				.getSharedPreferences("gamedata", 0);

		// Returns null for a key that was never saved, which init relies on to detect a first run.
		String data = sharedata.getString(anme, null);
		return data;
	}
}
