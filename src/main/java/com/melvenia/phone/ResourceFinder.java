/*
 * Resolves Android resource IDs by name at run time, using reflection over the app's generated R
 * inner classes. A single shared instance loads each inner class once, first from the app's own
 * package and then from a fixed package if that fails. Lookups read the named static int field. A
 * missing field yields -1, while an inner class that never loaded causes an exception.
 */
package com.melvenia.phone;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * An helper class for retrieving Android resource IDs.
 * 
 */
public class ResourceFinder {
	 /**
	 * Singleton method for acquiring this class.
	 * */
	private static ResourceFinder instance;

	/**
	 * The context is used only on the first call; later calls return the same instance whatever
	 * context they pass.
	 */
	public static ResourceFinder getInstance(Context context) {
		if (instance == null)
			instance = new ResourceFinder(context);
		return instance;
	}
	// ========================================================
	// Fields
	// ========================================================
   private static final String TAG=ResourceFinder.class.getName();
	private Context mContext;
    /**
     * Static and filled by the constructor; an entry left null makes getResourceId throw.
     */
    private static Class<?> drawableClass = null;

    private static Class<?>  layoutClass = null;

    private static Class<?> idClass = null;

    private static Class<?> animClass = null;

    private static Class<?> styleClass = null;
    
    private static Class<?> stringClass = null;
    
    private static Class<?>  arrayClass=null;

    // ========================================================
	// Public methods 
	// ========================================================
	
	/**
	 * @param context
	 *            Context of the SDK-Enabled Activity. It may be an Activty Context.
	 */
	private ResourceFinder(Context context) {
		// Keeps the application context, so the long-lived singleton does not hold on to an
		// Activity.
		mContext = context.getApplicationContext();
		try {
			// If any class is missing, the classes loaded before it keep their values until the
			// fallback below reloads them. For example, a missing R$anim leaves drawable, layout
			// and id from the app package at this point.
			drawableClass=Class.forName(mContext.getPackageName()+".R$drawable");
			layoutClass=Class.forName(mContext.getPackageName()+".R$layout");
			idClass=Class.forName(mContext.getPackageName()+".R$id");
			animClass=Class.forName(mContext.getPackageName()+".R$anim");
			styleClass=Class.forName(mContext.getPackageName()+".R$style");
			stringClass=Class.forName(mContext.getPackageName()+".R$string");
            arrayClass =Class.forName(mContext.getPackageName()+".R$array");
		} catch (ClassNotFoundException e) {
			Log.i(TAG, e.getMessage());
			// Every class is reloaded from the fixed package. If this fails partway, classes set
			// before the failure keep the new values, the rest keep what the first attempt set,
			// and the error is dropped.
			try {
				drawableClass=Class.forName("com.melvenia.phone.R$drawable");
				layoutClass=Class.forName("com.melvenia.phone.R$layout");
				idClass=Class.forName("com.melvenia.phone.R$id");
				animClass=Class.forName("com.melvenia.phone.R$anim");
				styleClass=Class.forName("com.melvenia.phone.R$style");
				stringClass=Class.forName("com.melvenia.phone.R$string");
                arrayClass=Class.forName("com.melvenia.phone.R$array");
			} catch (Exception e2) {
			}
		}
	}
	public int getDrawableId(String field) {
		return getResourceId(drawableClass, field);
	}
	public int getLayoutId(String field) {
		return getResourceId(layoutClass, field);
	}
	public int getViewId(String field) {
		return getResourceId(idClass, field);
    }
	
	public int getAnimId(String field) {
		return  getResourceId(animClass, field);

	}
	public int getStyleId(String field) {
		return getResourceId(styleClass, field);
	}
	public int getStringId(String field) {
		return  getResourceId(stringClass, field);

	}
    public int getArrayId(String field) {
        return getResourceId(arrayClass, field);
    }
	// ========================================================
	// Private methods 
	// ========================================================
	
	private int getResourceId(Class<?> cls, String field) {
		// -1 is returned when the field is missing or unreadable, so callers must check for it.
		int id=-1;
		if(cls==null) {
			Log.i(TAG,"getRes(null,"+field+")");
			throw new IllegalArgumentException("ResClass is not initialized. Please make sure you have added neccessary resources. Also make sure you have "+mContext.getPackageName()+".R$* configured in obfuscation. field="+field);
		}
		try {
			Field idField = cls.getField(field);
			// The argument to getInt is ignored for a static field, as R fields are.
			id = idField.getInt(field);
		} catch (Exception e) {
			Log.i(TAG, "Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
			Log.i(TAG, e.getMessage());
		}
		return id;
	}
}
