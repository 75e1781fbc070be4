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

    public static void applyTheme( Component component, int alignment, int color, boolean setPadding) {
        Border theme = Border.createRidgeBorder(alignment, color);
        applyStyles(component, theme, alignment, setPadding);
    }
    
    public static void applyDefaultTheme( Component component, int alignment, int color, boolean setPadding) {
        Border theme = Border.createGrooveBorder(alignment, color);
        applyStyles(component, theme, alignment, setPadding);
    }
    
    private static void applyStyles( Component component, Border theme, int alignment, boolean setPadding) {
        Style unselected = component.getUnselectedStyle();
        Style selected = component.getSelectedStyle();
        Style uPressed = component.getPressedStyle();
        Style sPressed = component.getDisabledStyle();
        
        unselected.setBorder(theme);
        selected.setBorder(theme);
        uPressed.setBorder(theme);
        sPressed.setBorder(theme);
        
        if( setPadding ) {
            // With setPadding, alignment is passed as all four values on each of the four styles.
            unselected.setPadding(alignment, alignment, alignment, alignment);
            selected.setPadding(alignment, alignment, alignment, alignment);
            uPressed.setPadding(alignment, alignment, alignment, alignment);
            sPressed.setPadding(alignment, alignment, alignment, alignment);
        }
    }
    
    public static void updateScaledResource(Hashtable theme, String name, Form resource, int compensationAmount) {
        final int w = Display.getInstance().getDisplayHeight();
        
        int autoSize;
        
        // Bounds are checked widest first, so the first one w reaches wins. w=900 gives 35, and
        // compensationAmount 5 makes it 40.
        if( w >= 1551 ) {
        	autoSize = 55;
        }
        else if( w >= 1024) {
        	autoSize = 45;
        }
        else if( w >= 854 ) {
        	autoSize = 35;
        }
        else if( w >= 763 ) {
        	autoSize = 25;
        }
        else if( w >= 480 ) {
            autoSize = 15;
        }
        else if( w >= 320 ) {
            autoSize = 10;
        }
        else {
            autoSize = 8;
        }
        
        Hashtable newTheme = new Hashtable();
        // name must be a key in theme, or the null lookup makes this call throw
        // NullPointerException. Only this entry goes into newTheme.
        newTheme.put(name, ((Font)theme.get(name)).derive(autoSize+compensationAmount, 0));
        UIManager.getInstance().addThemeProps(newTheme);
    }
}
