/*
 * Maps a resource type name ("id", "layout", "drawable", "anim", "style", "string" or "array") to
 * the matching ResourceFinder lookup and returns the ID for the given name.
 */
package com.melvenia.phone;

import android.content.Context;

/**
 * 
 * 根据类名获取ID
 */
public class ResourceIdResolver {
	public static int getResourceIdByType(Context context, String type,
			String name) {
		// An unrecognised or differently cased type returns 0. A known type with an unknown name
		// returns -1 from ResourceFinder.
		int resId = 0;
		if ("id".equals(type)) {
			resId = ResourceFinder.getInstance(context).getViewId(name);
		} else if ("layout".equals(type)) {
			resId = ResourceFinder.getInstance(context).getLayoutId(name);
		} else if ("drawable".equals(type)) {
			resId = ResourceFinder.getInstance(context).getDrawableId(name);
		} else if ("anim".equals(type)) {
			resId = ResourceFinder.getInstance(context).getAnimId(name);
		} else if ("style".equals(type)) {
			resId = ResourceFinder.getInstance(context).getStyleId(name);
		}  else if ("string".equals(type)) {
			resId = ResourceFinder.getInstance(context).getStringId(name);
		}else if ("array".equals(type)) {
			resId = ResourceFinder.getInstance(context).getArrayId(name);
		}
		return resId;
	}
}
