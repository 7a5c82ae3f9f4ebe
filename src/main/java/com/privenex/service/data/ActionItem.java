/*
 * Holds an intent, an icon drawable and a label as one value with public fields; the constructor
 * stores them unchecked.
 */
package com.privenex.service.data;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class ActionItem {
	
    public Intent intent;
    public Drawable iconDrawable;
    public String label;
    
    
    /**
     * @param icon The action's icon
     */
    public ActionItem(Intent intent, Drawable icon,String label) {
            this.intent = intent;
            this.iconDrawable = icon;
            this.label = label;
    }
    
}
