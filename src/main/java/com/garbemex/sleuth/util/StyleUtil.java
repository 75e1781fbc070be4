/*
 * Gives a component one shared border, a ridge or a groove of the given thickness and colour,
 * across its unselected, selected, pressed and disabled styles, optionally with equal padding on
 * all sides. Separately, it picks a font size from the display height, adds a compensation amount,
 * and installs a font derived at that size into the running theme under the given key.
 */
package com.garbemex.sleuth.util;

import com.codename1.ui.plaf.Border;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.plaf.UIManager;
import com.codename1.ui.Component;
import com.codename1.ui.Display;
import com.codename1.ui.Font;
import com.codename1.ui.Form;

import java.util.Hashtable;

public class StyleUtil {

    public static void applyTheme( Component component, int thickness, int color, boolean setPadding) {
        Border border = Border.createRidgeBorder(thickness, color);
        applyStyles(component, border, thickness, setPadding);
    }
    
    public static void applyDefaultTheme( Component component, int thickness, int color, boolean setPadding) {
        Border border = Border.createGrooveBorder(thickness, color);
        applyStyles(component, border, thickness, setPadding);
    }
    
    /**
     * Every state gets the same border object, so the outline does not change when the component
     * is selected, pressed or disabled.
     */
    private static void applyStyles( Component component, Border border, int thickness, boolean setPadding) {
        Style unselected = component.getUnselectedStyle();
        Style selected = component.getSelectedStyle();
        Style pressed = component.getPressedStyle();
        Style disabled = component.getDisabledStyle();
        
        unselected.setBorder(border);
        selected.setBorder(border);
        pressed.setBorder(border);
        disabled.setBorder(border);
        
        if( setPadding ) {
            // With setPadding, thickness is passed as all four values on each of the four styles.
            unselected.setPadding(thickness, thickness, thickness, thickness);
            selected.setPadding(thickness, thickness, thickness, thickness);
            pressed.setPadding(thickness, thickness, thickness, thickness);
            disabled.setPadding(thickness, thickness, thickness, thickness);
        }
    }
    
    /**
     * The theme must hold a Font under name, since its value is cast to Font and dereferenced.
     */
    public static void updateScaledResource(Hashtable theme, String name, Form resource, int compensationAmount) {
        final int height = Display.getInstance().getDisplayHeight();
        
        int autoSize;
        
        // Bounds are checked largest first, so the first one height reaches wins. height=900 gives 35,
        // and compensationAmount 5 makes it 40.
        if( height >= 1551 ) {
        	autoSize = 55;
        }
        else if( height >= 1024) {
        	autoSize = 45;
        }
        else if( height >= 854 ) {
        	autoSize = 35;
        }
        else if( height >= 763 ) {
        	autoSize = 25;
        }
        else if( height >= 480 ) {
            autoSize = 15;
        }
        else if( height >= 320 ) {
            autoSize = 10;
        }
        else {
            // Displays shorter than 320 pixels fall through to the smallest size, so autoSize
            // always has a value.
            autoSize = 8;
        }
        
        // Only the one derived entry goes into this table, so addThemeProps changes that key and
        // leaves the rest of the current theme as it is.
        Hashtable newTheme = new Hashtable();
        newTheme.put(name, ((Font)theme.get(name)).derive(autoSize+compensationAmount, 0));
        UIManager.getInstance().addThemeProps(newTheme);
    }
}
