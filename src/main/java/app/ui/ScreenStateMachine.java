/*
 * Builds the app's screens from a resource bundle through the builder base class, and turns each
 * builder callback into a call to an empty per-screen hook chosen by name. The constructor runs
 * loadForm once. loadForm registers the component types, opens and applies the theme when asked,
 * then shows the initial form. The eight lifecycle and state overrides compare the form or
 * container name against the same nineteen screen names, in the same order, and call the matching
 * hook. setListModel and handleComponentAction route list models and component actions the same
 * way. The shared field currentContainer lets the get...() lookups reach a screen before it is
 * current.
 */
package app.ui;

import com.codename1.components.ImageViewer;
import com.codename1.ui.Button;
import com.codename1.ui.CheckBox;
import com.codename1.ui.ComboBox;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.List;
import com.codename1.ui.Slider;
import com.codename1.ui.TextArea;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.plaf.UIManager;
import com.codename1.ui.util.Resources;
import com.codename1.ui.util.UIBuilder;

import java.io.IOException;
import java.util.Hashtable;

/**
 * An abstract state machine for the forms and dialogs of the app.
 * The builder's lifecycle and component events are dispatched by form
 * and component name to empty hook methods that subclasses override.
 */
public abstract class ScreenStateMachine extends UIBuilder {
    /**
     * Holds the form or container whose before-show hook is running, so the get...() methods can
     * search it when the current form does not hold the named field. Only beforeShow and
     * beforeShowContainer give it a non-null value. Every matched branch of every dispatch method
     * sets it to null after its hook returns. It is read only by the get...() lookups.
     */
    private Container currentContainer;
    /**
     * hook invoked before the built-in component types are registered
     */
    protected void registerComponentTypes() {
    }

    /**
     * Invoked with the resources once they are in place, before the
     * first form is shown
     *
     * @param res the existing resource
     */
    protected void onThemeLoaded(Resources res) {
    }

    /**
     * loadForm runs inside the constructor, so registerComponentTypes, getInitialFormName,
     * onThemeLoaded and the first form's hooks all execute before any subclass field initializer
     * or constructor body has run. An override that reads its own instance fields there sees null,
     * zero or false. The form that loadForm returns is not kept.
     */
    public ScreenStateMachine(Resources res, String resFile, boolean loadTheme) {
        loadForm(res, resFile, loadTheme);
    }

    /**
     * Returns the form it showed first, after these steps in order: type registration, theme
     * resolution and application, recording the bundle, then showing. With (null, "/theme", true)
     * it opens "/theme" layered, applies its first theme and shows the initial form from it. With
     * (r, "/theme", false) it applies no theme but still records r and shows from it. With (null,
     * "/theme", false) it never touches the theme and takes the branch that builds the form from
     * resFile. A second call repeats every step, registrations included.
     */
    public Container loadForm(Resources res, String resFile, boolean loadTheme) {
        // The subclass hook runs first, ahead of the twelve built-in registrations below.
        registerComponentTypes();
        // Each call maps a type name, as it appears in the resource data, to the class the builder
        // creates for it. The twelve are: container, slider, button, form, text area, dialog,
        // check box, combo box, label, text field, list and image viewer.
        registerCustomComponent("Container", Container.class);
        registerCustomComponent("Slider", Slider.class);
        registerCustomComponent("Button", Button.class);
        registerCustomComponent("Form", Form.class);
        registerCustomComponent("TextArea", TextArea.class);
        registerCustomComponent("Dialog", Dialog.class);
        registerCustomComponent("CheckBox", CheckBox.class);
        registerCustomComponent("ComboBox", ComboBox.class);
        registerCustomComponent("Label", Label.class);
        registerCustomComponent("TextField", TextField.class);
        registerCustomComponent("List", List.class);
        registerCustomComponent("ImageViewer", ImageViewer.class);
        // With loadTheme false this whole block is skipped, so no file is opened and no theme is
        // applied, even when the caller passed a bundle. That bundle is still recorded and used
        // below.
        if(loadTheme) {
            // A bundle supplied by the caller is never reopened. Only a null res makes the code
            // open resFile.
            if(res == null) {
                try {
                    // The suffix decides how the bundle is opened. "/theme" goes to
                    // openLayered("/theme"), while "/theme.res" goes to open("/theme.res") and
                    // prints the warning. The check is case-sensitive, so "/theme.RES" is opened
                    // layered.
                    if(!resFile.endsWith(".res")) {
                        res = Resources.openLayered(resFile);
                    } else {
                        res = Resources.open(resFile);
                        System.out.println("Warning: you should construct the state machine without the .res extension to allow theme overlays");
                    }
                } catch(IOException err) {
                    // A failed open is only printed. res stays null, no theme is applied, and the
                    // code goes on to the fallback branch below.
                    err.printStackTrace();
                }
            }
            // Applies the theme both to a freshly opened bundle and to one passed in by the
            // caller. A bundle without theme resources leaves the UIManager unchanged, as
            // applyThemeFile shows.
            if(res != null) {
                applyThemeFile(res);
            }
        }

        Form initialForm;
        // The path and bundle are recorded before onThemeLoaded and before the first form is
        // shown. Both that hook and the form's lifecycle hooks therefore run with the builder
        // already holding them.
        if(res != null) {
            setResourceFilePath(resFile);
            setResourceFile(res);
            onThemeLoaded(res);
            // The form returned by showForm is what loadForm returns. It is shown through the
            // builder's own path, unlike the branch below, which calls the hooks by hand.
            initialForm = showForm(getInitialFormName(), null);
        } else {
            // Without resources the initial form is built by name from resFile. beforeShow and
            // postShow are called by hand around show() so the enter and postShow hooks still run in
            // this branch. The cast fails with ClassCastException if the initial container is not
            // a Form.
            initialForm = (Form)createContainer(resFile, getInitialFormName());
            // Here res is null, so onThemeLoaded receives whatever fetchResourceFile returns
            // instead of the bundle variable.
            onThemeLoaded(fetchResourceFile());
            beforeShow(initialForm);
            initialForm.show();
            postShow(initialForm);
        }
        // Both branches return the form that was shown. The constructor discards it; a direct
        // caller of loadForm gets it.
        return initialForm;
    }

    /**
     * The name of the initial form, this is "Splash" by default
     * 
     */
    protected String getInitialFormName() {
        // Both branches of loadForm look the initial form up by this name. An override that
        // returns a constant works during construction. One that returns an instance field sees
        // that field's default, because loadForm runs inside the constructor.
        return "Splash";
    }

    /**
     * Installs the first theme found in the provided resources
     *
     * @param res the theme file
     */
    protected void applyThemeFile(Resources res) {
        // Only the first theme name is used. With names {"Light", "Dark"}, setThemeProps receives
        // getTheme("Light") and "Dark" is ignored. With a null or empty array nothing is installed
        // and the previous theme stays.
        String[] themes = res.getThemeResourceNames();
        if(themes != null && themes.length > 0) {
            UIManager.getInstance().setThemeProps(res.getTheme(themes[0]));
        }
    }

    /**
     * Constructor taking the resource bundle name that will be processed
     * by the state machine
     *
     * @param resFile resource file to use
     */
    public ScreenStateMachine(String resFile) {
        // Passes a null bundle with theme loading on, so resFile is always opened here. If opening
        // throws, the error is printed and loadForm falls through to building the initial form
        // from resFile.
        this(null, resFile, true);
    }


    /**
     * @return the LeaderboardContainer widget
     */
    public Container findLeaderboardContainer(Component root) {
        // Each find... method searches the tree under root for a component with exactly this name
        // through findByName, then casts it. A missing name yields null, since casting null is
        // allowed. A component of that name but of another type throws ClassCastException.
        return(Container)findByName("LeaderboardContainer", root);
    }
    /**
     * @return the ImageViewer3 widget
     */
    public ImageViewer findImageViewer3(Component root) {
        // The numbered image viewers are separate names. findImageViewer, findImageViewer1,
        // findImageViewer2 and findImageViewer3 each match only their own string, so asking for
        // "ImageViewer" does not return "ImageViewer3".
        return(ImageViewer)findByName("ImageViewer3", root);
    }
    /**
     * @return the ImageViewer2 widget
     */
    public ImageViewer findImageViewer2(Component root) {
        return(ImageViewer)findByName("ImageViewer2", root);
    }
    /**
     * @return the ImageViewer1 widget
     */
    public ImageViewer findImageViewer1(Component root) {
        return(ImageViewer)findByName("ImageViewer1", root);
    }
    /**
     * @return the PromotionCheckBox widget
     */
    public CheckBox findPromotionCheckBox(Component root) {
        // Searches only root's tree. The get... variant below adds the fallback to the container
        // being shown.
        return(CheckBox)findByName("PromotionCheckBox", root);
    }
    /**
     * @return the PromotionCheckBox widget of the current form, else of the container being shown
     */
    public CheckBox getPromotionCheckBox() {
        // Searches the current form first, and searches currentContainer only when the first
        // search found nothing and the field is set. Suppose the enter hook of Register runs while
        // the current form is still the previous screen, and that screen has no PromotionCheckBox.
        // Then the Register form held in currentContainer is searched and its box returned. After
        // the hook returns, currentContainer is null, so later calls find only what the current
        // form holds.
        CheckBox cmp = findPromotionCheckBox(Display.getInstance().getCurrent());
        if(cmp == null && currentContainer != null) {
            cmp = findPromotionCheckBox(currentContainer);
        }
        return cmp;
    }
    /**
     * @return the HunchesLabel widget
     */
    public Label findHunchesLabel(Component root) {
        // HunchesLabel and HunchesButton are distinct names with distinct types, so neither finder
        // returns the other component.
        return(Label)findByName("HunchesLabel", root);
    }
    /**
     * @return the ForgotEmailTextField widget of the current form, else of the container being shown
     */
    public TextField getForgotEmailTextField() {
        // There is no find method for this name, so the two-step lookup calls findByName directly.
        // The order is the same: current form first, currentContainer second.
        TextField cmp = (TextField)findByName("ForgotEmailTextField", Display.getInstance().getCurrent());
        if(cmp == null && currentContainer != null) {
            cmp = (TextField)findByName("ForgotEmailTextField", currentContainer);
        }
        return cmp;
    }
    /**
     * @return the PasswordTextField widget
     */
    public TextField findPasswordTextField(Component root) {
        // PasswordTextField is routed on both Register and SignIn in handleComponentAction. Which
        // field this returns depends only on which form root is.
        return(TextField)findByName("PasswordTextField", root);
    }
    /**
     * @return the PasswordTextField widget of the current form, else of the container being shown
     */
    public TextField getPasswordTextField() {
        // If both the current form and the form being shown hold a PasswordTextField, the current
        // form's field is returned. The fallback is consulted only when the first result is null.
        TextField cmp = findPasswordTextField(Display.getInstance().getCurrent());
        if(cmp == null && currentContainer != null) {
            cmp = findPasswordTextField(currentContainer);
        }
        return cmp;
    }
    /**
     * @return the EmailTextField widget
     */
    public TextField findEmailTextField(Component root) {
        // EmailTextField is routed on both Register and ReferFriendsDialog, and root decides which
        // form's field is found.
        return(TextField)findByName("EmailTextField", root);
    }
    /**
     * @return the EmailTextField widget of the current form, else of the container being shown
     */
    public TextField getEmailTextField() {
        // A null result means neither the current form nor the container being shown holds an
        // EmailTextField.
        TextField cmp = findEmailTextField(Display.getInstance().getCurrent());
        if(cmp == null && currentContainer != null) {
            cmp = findEmailTextField(currentContainer);
        }
        return cmp;
    }
    /**
     * @return the PrizeNotificationCheckBox widget
     */
    public CheckBox findPrizeNotificationCheckBox(Component root) {
        // PrizeNotificationCheckBox is routed only on the Register form by handleComponentAction.
        return(CheckBox)findByName("PrizeNotificationCheckBox", root);
    }
    /**
     * @return the PrizeNotificationCheckBox widget of the current form, else of the container being shown
     */
    public CheckBox getPrizeNotificationCheckBox() {
        CheckBox cmp = findPrizeNotificationCheckBox(Display.getInstance().getCurrent());
        if(cmp == null && currentContainer != null) {
            cmp = findPrizeNotificationCheckBox(currentContainer);
        }
        return cmp;
    }
    /**
     * @return the buyHunchButton widget
     */
    public Button findBuyHunchButton(Component root) {
        // The name starts with a lower-case b and is matched exactly, so a component named
        // "BuyHunchButton" is not found. The PuzzleFinishedDialog branch of handleComponentAction
        // uses the same spelling.
        return(Button)findByName("buyHunchButton", root);
    }
    /**
     * @return the ChangePasswordButton widget
     */
    public Button findChangePasswordButton(Component root) {
        // ChangePasswordButton is routed on two forms, Settings and ChangePassword, to different
        // hooks. This finder returns whichever one lives under root.
        return(Button)findByName("ChangePasswordButton", root);
    }
    /**
     * @return the PrizeTypeComboBox widget
     */
    public ComboBox findPrizeTypeComboBox(Component root) {
        // PrizeTypeComboBox is also intercepted by setListModel and routed on the Leaderboard form
        // by handleComponentAction. Here it is cast to ComboBox.
        return(ComboBox)findByName("PrizeTypeComboBox", root);
    }
    /**
     * @return the TextArea widget
     */
    public TextArea findTextArea(Component root) {
        // Rules, OKDialog, FirstTimeDialog and Help each route a component named TextArea, so the
        // result depends on root alone.
        return(TextArea)findByName("TextArea", root);
    }
    /**
     * @return the HunchesButton widget
     */
    public Button findHunchesButton(Component root) {
        return(Button)findByName("HunchesButton", root);
    }
    /**
     * @return the Line4Label widget
     */
    public Label findLine4Label(Component root) {
        // Line1Label to Line4Label are looked up by four separate finders, each matching only its
        // own name.
        return(Label)findByName("Line4Label", root);
    }
    /**
     * @return the ImageViewer widget
     */
    public ImageViewer findImageViewer(Component root) {
        return(ImageViewer)findByName("ImageViewer", root);
    }
    /**
     * @return the UsernameTextField widget
     */
    public TextField findUsernameTextField(Component root) {
        // UsernameTextField is handled on both Register and SignIn, so root has to be the intended
        // form to get that form's field.
        return(TextField)findByName("UsernameTextField", root);
    }
    /**
     * @return the UsernameTextField widget of the current form, else of the container being shown
     */
    public TextField getUsernameTextField() {
        TextField cmp = findUsernameTextField(Display.getInstance().getCurrent());
        if(cmp == null && currentContainer != null) {
            cmp = findUsernameTextField(currentContainer);
        }
        return cmp;
    }
    /**
     * @return the OldPasswordTextField widget
     */
    public TextField findOldPasswordTextField(Component root) {
        return(TextField)findByName("OldPasswordTextField", root);
    }
    /**
     * @return the OldPasswordTextField widget of the current form, else of the container being shown
     */
    public TextField getOldPasswordTextField() {
        // OldPasswordTextField is matched on the ChangePassword form. While that form's enter hook
        // runs, this getter can reach it through currentContainer.
        TextField cmp = findOldPasswordTextField(Display.getInstance().getCurrent());
        if(cmp == null && currentContainer != null) {
            cmp = findOldPasswordTextField(currentContainer);
        }
        return cmp;
    }
    /**
     * @return the Line1Label widget
     */
    public Label findLine1Label(Component root) {
        return(Label)findByName("Line1Label", root);
    }
    /**
     * @return the NewPasswordTextField widget
     */
    public TextField findNewPasswordTextField(Component root) {
        return(TextField)findByName("NewPasswordTextField", root);
    }
    /**
     * @return the NewPasswordTextField widget of the current form, else of the container being shown
     */
    public TextField getNewPasswordTextField() {
        // Same order as the other get... methods: the NewPasswordTextField on the current form
        // first, then the one on currentContainer.
        TextField cmp = findNewPasswordTextField(Display.getInstance().getCurrent());
        if(cmp == null && currentContainer != null) {
            cmp = findNewPasswordTextField(currentContainer);
        }
        return cmp;
    }
    /**
     * @return the Line3Label widget
     */
    public Label findLine3Label(Component root) {
        return(Label)findByName("Line3Label", root);
    }
    /**
     * @return the TimeButton widget
     */
    public Button findTimeButton(Component root) {
        // TimeButton is routed on the Play form to onPlayTimeClicked; this finder only locates it.
        return(Button)findByName("TimeButton", root);
    }
    /**
     * @return the VersionLabel widget
     */
    public Label findVersionLabel(Component root) {
        // VersionLabel has a finder but no branch in handleComponentAction, so its actions reach
        // no hook.
        return(Label)findByName("VersionLabel", root);
    }
    /**
     * @return the TimeSlider widget
     */
    public Slider findTimeSlider(Component root) {
        // The cast is to Slider, the class loadForm registers under the name "Slider".
        return(Slider)findByName("TimeSlider", root);
    }
    /**
     * @return the AnswerDisplay widget
     */
    public Container findAnswerDisplay(Component root) {
        // AnswerDisplay is cast only to Container, so any Container subclass with that name passes
        // the cast.
        return(Container)findByName("AnswerDisplay", root);
    }
    /**
     * @return the PlayButton widget
     */
    public Button findPlayButton(Component root) {
        // PlayButton is dispatched only on SleuthMain; on another root this finder may return a
        // different component of that name.
        return(Button)findByName("PlayButton", root);
    }
    /**
     * @return the VowelsButton widget
     */
    public Button findVowelsButton(Component root) {
        return(Button)findByName("VowelsButton", root);
    }
    /**
     * @return the Line2Label widget
     */
    public Label findLine2Label(Component root) {
        return(Label)findByName("Line2Label", root);
    }
    /**
     * @return the Points widget
     */
    public Label findPoints(Component root) {
        // The name is "Points", with no type suffix, but the cast still requires a Label.
        return(Label)findByName("Points", root);
    }
    /**
     * @return the keyboard widget
     */
    public Container findKeyboard(Component root) {
        // The name is all lower case and matched exactly, so a component named "Keyboard" is not
        // found.
        return(Container)findByName("keyboard", root);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void exitForm(Form f){
        // Dispatches the form being left to the exit... hook of the same name. Unlisted names
        // run no hook and leave currentContainer as it was.
        if("PuzzleFinishedDialog".equals(f.getName())){
            // The exit hook runs before the field is cleared. It can still see a container left by
            // an earlier unmatched before-show dispatch; once it returns, the field is null.
            exitPuzzleFinishedDialog(f);
            currentContainer = null;
        } else if("Rules".equals(f.getName())){
            exitRules(f);
            currentContainer = null;
        } else if("MultiSelectRenderer".equals(f.getName())){
            exitMultiSelectRenderer(f);
            currentContainer = null;
        } else if("Register".equals(f.getName())){
            exitRegister(f);
            currentContainer = null;
        } else if("SignIn".equals(f.getName())){
            exitSignIn(f);
            currentContainer = null;
        } else if("About".equals(f.getName())){
            exitAbout(f);
            currentContainer = null;
        } else if("Settings".equals(f.getName())){
            exitSettings(f);
            currentContainer = null;
        } else if("ChangePassword".equals(f.getName())){
            exitChangePassword(f);
            currentContainer = null;
        } else if("Splash".equals(f.getName())){
            exitSplash(f);
            currentContainer = null;
        } else if("OKDialog".equals(f.getName())){
            exitOKDialog(f);
            currentContainer = null;
        } else if("FirstTimeDialog".equals(f.getName())){
            exitFirstTimeDialog(f);
            currentContainer = null;
        } else if("SleuthMain".equals(f.getName())){
            exitSleuthMain(f);
            currentContainer = null;
        } else if("Main".equals(f.getName())){
            exitMain(f);
            currentContainer = null;
        } else if("ReferFriendsDialog".equals(f.getName())){
            exitReferFriendsDialog(f);
            currentContainer = null;
        } else if("PurchaseDialog".equals(f.getName())){
            exitPurchaseDialog(f);
            currentContainer = null;
        } else if("Leaderboard".equals(f.getName())){
            exitLeaderboard(f);
            currentContainer = null;
        } else if("ForgotPassword".equals(f.getName())){
            exitForgotPassword(f);
            currentContainer = null;
        } else if("Help".equals(f.getName())){
            exitHelp(f);
            currentContainer = null;
        } else if("Play".equals(f.getName())){
            exitPlay(f);
            currentContainer = null;
        }
    }
    
    /**
     * Exit hooks are empty by default. Each receives the form being left and runs only when the
     * form's name equals its screen name exactly.
     */
    protected void exitPuzzleFinishedDialog(Form f) {
    }

    protected void exitRules(Form f) {
    }

    protected void exitMultiSelectRenderer(Form f) {
    }

    protected void exitRegister(Form f) {
    }

    protected void exitSignIn(Form f) {
    }

    protected void exitAbout(Form f) {
    }

    protected void exitSettings(Form f) {
    }

    protected void exitChangePassword(Form f) {
    }

    protected void exitSplash(Form f) {
    }

    protected void exitOKDialog(Form f) {
    }

    protected void exitFirstTimeDialog(Form f) {
    }

    protected void exitSleuthMain(Form f) {
    }

    protected void exitMain(Form f) {
    }

    protected void exitReferFriendsDialog(Form f) {
    }

    protected void exitPurchaseDialog(Form f) {
    }

    protected void exitLeaderboard(Form f) {
    }

    protected void exitForgotPassword(Form f) {
    }

    protected void exitHelp(Form f) {
    }

    protected void exitPlay(Form f) {
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void beforeShow(Form f){
        // Set before the hook runs so the hook's get...() calls can find fields on a form that is
        // not yet current. In loadForm's fallback branch it runs before initialForm.show().
        // The field is cleared only inside a matching branch, so for a form name not listed below
        // it keeps pointing at that form until a later dispatch with a listed name clears it.
        currentContainer = f;
        // Each comparison reads f.getName() again. A form whose name is null matches no branch,
        // because a string literal's equals returns false for null, so no enter hook runs.
        if("PuzzleFinishedDialog".equals(f.getName())){
            enterPuzzleFinishedDialog(f);
            currentContainer = null;
        } else if("Rules".equals(f.getName())){
            enterRules(f);
            currentContainer = null;
        } else if("MultiSelectRenderer".equals(f.getName())){
            enterMultiSelectRenderer(f);
            currentContainer = null;
        } else if("Register".equals(f.getName())){
            enterRegister(f);
            currentContainer = null;
        } else if("SignIn".equals(f.getName())){
            enterSignIn(f);
            currentContainer = null;
        } else if("About".equals(f.getName())){
            enterAbout(f);
            currentContainer = null;
        } else if("Settings".equals(f.getName())){
            enterSettings(f);
            currentContainer = null;
        } else if("ChangePassword".equals(f.getName())){
            enterChangePassword(f);
            currentContainer = null;
        } else if("Splash".equals(f.getName())){
            enterSplash(f);
            currentContainer = null;
        } else if("OKDialog".equals(f.getName())){
            enterOKDialog(f);
            currentContainer = null;
        } else if("FirstTimeDialog".equals(f.getName())){
            enterFirstTimeDialog(f);
            currentContainer = null;
        } else if("SleuthMain".equals(f.getName())){
            enterSleuthMain(f);
            currentContainer = null;
        } else if("Main".equals(f.getName())){
            enterMain(f);
            currentContainer = null;
        } else if("ReferFriendsDialog".equals(f.getName())){
            enterReferFriendsDialog(f);
            currentContainer = null;
        } else if("PurchaseDialog".equals(f.getName())){
            enterPurchaseDialog(f);
            currentContainer = null;
        } else if("Leaderboard".equals(f.getName())){
            enterLeaderboard(f);
            currentContainer = null;
        } else if("ForgotPassword".equals(f.getName())){
            enterForgotPassword(f);
            currentContainer = null;
        } else if("Help".equals(f.getName())){
            enterHelp(f);
            currentContainer = null;
        } else if("Play".equals(f.getName())){
            enterPlay(f);
            currentContainer = null;
        }
    }
    
    /**
     * Enter hooks are empty by default, and each receives the form about to be shown. In
     * loadForm's fallback branch they run before initialForm.show().
     */
    protected void enterPuzzleFinishedDialog(Form f) {
        
    }

    protected void enterRules(Form f) {
        
    }

    protected void enterMultiSelectRenderer(Form f) {
        
    }

    protected void enterRegister(Form f) {
        
    }

    protected void enterSignIn(Form f) {
        
    }

    protected void enterAbout(Form f) {
        
    }

    protected void enterSettings(Form f) {
        
    }

    protected void enterChangePassword(Form f) {
        
    }

    protected void enterSplash(Form f) {
        
    }

    protected void enterOKDialog(Form f) {
        
    }

    protected void enterFirstTimeDialog(Form f) {
        
    }

    protected void enterSleuthMain(Form f) {
        
    }

    protected void enterMain(Form f) {
        
    }

    protected void enterReferFriendsDialog(Form f) {
        
    }

    protected void enterPurchaseDialog(Form f) {
        
    }

    protected void enterLeaderboard(Form f) {
        
    }

    protected void enterForgotPassword(Form f) {
        
    }

    protected void enterHelp(Form f) {
        
    }

    protected void enterPlay(Form f) {
        
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void beforeShowContainer(Container c){
        // Same as beforeShow, but c may be any container, not only a Form, so the
        // beforeShowContainer... hooks take a Container.
        currentContainer = c;
        // Containers are compared with the same nineteen strings as forms, so a container named
        // "Play" reaches beforeShowContainerPlay whether or not it is a Form.
        if("PuzzleFinishedDialog".equals(c.getName())){
            beforeShowContainerPuzzleFinishedDialog(c);
            currentContainer = null;
        } else if("Rules".equals(c.getName())){
            beforeShowContainerRules(c);
            currentContainer = null;
        } else if("MultiSelectRenderer".equals(c.getName())){
            beforeShowContainerMultiSelectRenderer(c);
            currentContainer = null;
        } else if("Register".equals(c.getName())){
            beforeShowContainerRegister(c);
            currentContainer = null;
        } else if("SignIn".equals(c.getName())){
            beforeShowContainerSignIn(c);
            currentContainer = null;
        } else if("About".equals(c.getName())){
            beforeShowContainerAbout(c);
            currentContainer = null;
        } else if("Settings".equals(c.getName())){
            beforeShowContainerSettings(c);
            currentContainer = null;
        } else if("ChangePassword".equals(c.getName())){
            beforeShowContainerChangePassword(c);
            currentContainer = null;
        } else if("Splash".equals(c.getName())){
            beforeShowContainerSplash(c);
            currentContainer = null;
        } else if("OKDialog".equals(c.getName())){
            beforeShowContainerOKDialog(c);
            currentContainer = null;
        } else if("FirstTimeDialog".equals(c.getName())){
            beforeShowContainerFirstTimeDialog(c);
            currentContainer = null;
        } else if("SleuthMain".equals(c.getName())){
            beforeShowContainerSleuthMain(c);
            currentContainer = null;
        } else if("Main".equals(c.getName())){
            beforeShowContainerMain(c);
            currentContainer = null;
        } else if("ReferFriendsDialog".equals(c.getName())){
            beforeShowContainerReferFriendsDialog(c);
            currentContainer = null;
        } else if("PurchaseDialog".equals(c.getName())){
            beforeShowContainerPurchaseDialog(c);
            currentContainer = null;
        } else if("Leaderboard".equals(c.getName())){
            beforeShowContainerLeaderboard(c);
            currentContainer = null;
        } else if("ForgotPassword".equals(c.getName())){
            beforeShowContainerForgotPassword(c);
            currentContainer = null;
        } else if("Help".equals(c.getName())){
            beforeShowContainerHelp(c);
            currentContainer = null;
        } else if("Play".equals(c.getName())){
            beforeShowContainerPlay(c);
            currentContainer = null;
        }
    }
    
    /**
     * beforeShowContainer hooks are empty by default and receive the container typed as Container,
     * so an override must check its real type before casting it.
     */
    protected void beforeShowContainerPuzzleFinishedDialog(Container c) {
        
    }

    protected void beforeShowContainerRules(Container c) {
        
    }

    protected void beforeShowContainerMultiSelectRenderer(Container c) {
        
    }

    protected void beforeShowContainerRegister(Container c) {
        
    }

    protected void beforeShowContainerSignIn(Container c) {
        
    }

    protected void beforeShowContainerAbout(Container c) {
        
    }

    protected void beforeShowContainerSettings(Container c) {
        
    }

    protected void beforeShowContainerChangePassword(Container c) {
        
    }

    protected void beforeShowContainerSplash(Container c) {
        
    }

    protected void beforeShowContainerOKDialog(Container c) {
        
    }

    protected void beforeShowContainerFirstTimeDialog(Container c) {
        
    }

    protected void beforeShowContainerSleuthMain(Container c) {
        
    }

    protected void beforeShowContainerMain(Container c) {
        
    }

    protected void beforeShowContainerReferFriendsDialog(Container c) {
        
    }

    protected void beforeShowContainerPurchaseDialog(Container c) {
        
    }

    protected void beforeShowContainerLeaderboard(Container c) {
        
    }

    protected void beforeShowContainerForgotPassword(Container c) {
        
    }

    protected void beforeShowContainerHelp(Container c) {
        
    }

    protected void beforeShowContainerPlay(Container c) {
        
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void postShow(Form f){
        // currentContainer is not set here. After a listed form's enter hook it is null, so the
        // get...() methods in postShow hooks find fields only through the current form.
        if("PuzzleFinishedDialog".equals(f.getName())){
            // In loadForm's fallback branch postShow runs after initialForm.show(), so the form is
            // already current and the get...() lookups find its fields through Display.
            postShowPuzzleFinishedDialog(f);
            currentContainer = null;
        } else if("Rules".equals(f.getName())){
            postShowRules(f);
            currentContainer = null;
        } else if("MultiSelectRenderer".equals(f.getName())){
            postShowMultiSelectRenderer(f);
            currentContainer = null;
        } else if("Register".equals(f.getName())){
            postShowRegister(f);
            currentContainer = null;
        } else if("SignIn".equals(f.getName())){
            postShowSignIn(f);
            currentContainer = null;
        } else if("About".equals(f.getName())){
            postShowAbout(f);
            currentContainer = null;
        } else if("Settings".equals(f.getName())){
            postShowSettings(f);
            currentContainer = null;
        } else if("ChangePassword".equals(f.getName())){
            postShowChangePassword(f);
            currentContainer = null;
        } else if("Splash".equals(f.getName())){
            postShowSplash(f);
            currentContainer = null;
        } else if("OKDialog".equals(f.getName())){
            postShowOKDialog(f);
            currentContainer = null;
        } else if("FirstTimeDialog".equals(f.getName())){
            postShowFirstTimeDialog(f);
            currentContainer = null;
        } else if("SleuthMain".equals(f.getName())){
            postShowSleuthMain(f);
            currentContainer = null;
        } else if("Main".equals(f.getName())){
            postShowMain(f);
            currentContainer = null;
        } else if("ReferFriendsDialog".equals(f.getName())){
            postShowReferFriendsDialog(f);
            currentContainer = null;
        } else if("PurchaseDialog".equals(f.getName())){
            postShowPurchaseDialog(f);
            currentContainer = null;
        } else if("Leaderboard".equals(f.getName())){
            postShowLeaderboard(f);
            currentContainer = null;
        } else if("ForgotPassword".equals(f.getName())){
            postShowForgotPassword(f);
            currentContainer = null;
        } else if("Help".equals(f.getName())){
            postShowHelp(f);
            currentContainer = null;
        } else if("Play".equals(f.getName())){
            postShowPlay(f);
            currentContainer = null;
        }
    }
    
    /**
     * postShow hooks are empty by default, and each receives the form that has just been shown.
     */
    protected void postShowPuzzleFinishedDialog(Form f) {
        
    }

    protected void postShowRules(Form f) {
        
    }

    protected void postShowMultiSelectRenderer(Form f) {
        
    }

    protected void postShowRegister(Form f) {
        
    }

    protected void postShowSignIn(Form f) {
        
    }

    protected void postShowAbout(Form f) {
        
    }

    protected void postShowSettings(Form f) {
        
    }

    protected void postShowChangePassword(Form f) {
        
    }

    protected void postShowSplash(Form f) {
        
    }

    protected void postShowOKDialog(Form f) {
        
    }

    protected void postShowFirstTimeDialog(Form f) {
        
    }

    protected void postShowSleuthMain(Form f) {
        
    }

    protected void postShowMain(Form f) {
        
    }

    protected void postShowReferFriendsDialog(Form f) {
        
    }

    protected void postShowPurchaseDialog(Form f) {
        
    }

    protected void postShowLeaderboard(Form f) {
        
    }

    protected void postShowForgotPassword(Form f) {
        
    }

    protected void postShowHelp(Form f) {
        
    }

    protected void postShowPlay(Form f) {
        
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void postShowContainer(Container c){
        // Like postShow, this does not set currentContainer, so postShowContainer hooks cannot rely
        // on the container fallback.
        if("PuzzleFinishedDialog".equals(c.getName())){
            postShowContainerPuzzleFinishedDialog(c);
            currentContainer = null;
        } else if("Rules".equals(c.getName())){
            postShowContainerRules(c);
            currentContainer = null;
        } else if("MultiSelectRenderer".equals(c.getName())){
            postShowContainerMultiSelectRenderer(c);
            currentContainer = null;
        } else if("Register".equals(c.getName())){
            postShowContainerRegister(c);
            currentContainer = null;
        } else if("SignIn".equals(c.getName())){
            postShowContainerSignIn(c);
            currentContainer = null;
        } else if("About".equals(c.getName())){
            postShowContainerAbout(c);
            currentContainer = null;
        } else if("Settings".equals(c.getName())){
            postShowContainerSettings(c);
            currentContainer = null;
        } else if("ChangePassword".equals(c.getName())){
            postShowContainerChangePassword(c);
            currentContainer = null;
        } else if("Splash".equals(c.getName())){
            postShowContainerSplash(c);
            currentContainer = null;
        } else if("OKDialog".equals(c.getName())){
            postShowContainerOKDialog(c);
            currentContainer = null;
        } else if("FirstTimeDialog".equals(c.getName())){
            postShowContainerFirstTimeDialog(c);
            currentContainer = null;
        } else if("SleuthMain".equals(c.getName())){
            postShowContainerSleuthMain(c);
            currentContainer = null;
        } else if("Main".equals(c.getName())){
            postShowContainerMain(c);
            currentContainer = null;
        } else if("ReferFriendsDialog".equals(c.getName())){
            postShowContainerReferFriendsDialog(c);
            currentContainer = null;
        } else if("PurchaseDialog".equals(c.getName())){
            postShowContainerPurchaseDialog(c);
            currentContainer = null;
        } else if("Leaderboard".equals(c.getName())){
            postShowContainerLeaderboard(c);
            currentContainer = null;
        } else if("ForgotPassword".equals(c.getName())){
            postShowContainerForgotPassword(c);
            currentContainer = null;
        } else if("Help".equals(c.getName())){
            postShowContainerHelp(c);
            currentContainer = null;
        } else if("Play".equals(c.getName())){
            postShowContainerPlay(c);
            currentContainer = null;
        }
    }
    
    /**
     * postShowContainer hooks are empty by default and receive the container after it is shown.
     */
    protected void postShowContainerPuzzleFinishedDialog(Container c) {
        
    }

    protected void postShowContainerRules(Container c) {
        
    }

    protected void postShowContainerMultiSelectRenderer(Container c) {
        
    }

    protected void postShowContainerRegister(Container c) {
        
    }

    protected void postShowContainerSignIn(Container c) {
        
    }

    protected void postShowContainerAbout(Container c) {
        
    }

    protected void postShowContainerSettings(Container c) {
        
    }

    protected void postShowContainerChangePassword(Container c) {
        
    }

    protected void postShowContainerSplash(Container c) {
        
    }

    protected void postShowContainerOKDialog(Container c) {
        
    }

    protected void postShowContainerFirstTimeDialog(Container c) {
        
    }

    protected void postShowContainerSleuthMain(Container c) {
        
    }

    protected void postShowContainerMain(Container c) {
        
    }

    protected void postShowContainerReferFriendsDialog(Container c) {
        
    }

    protected void postShowContainerPurchaseDialog(Container c) {
        
    }

    protected void postShowContainerLeaderboard(Container c) {
        
    }

    protected void postShowContainerForgotPassword(Container c) {
        
    }

    protected void postShowContainerHelp(Container c) {
        
    }

    protected void postShowContainerPlay(Container c) {
        
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreateRoot(String formName){
        // formName is compared directly, so a null name matches nothing and no hook runs. Unlike
        // the other dispatchers, no object reaches the hook; the name only chooses which hook
        // runs.
        if("PuzzleFinishedDialog".equals(formName)){
            activatePuzzleFinishedDialog();
            // The field is cleared even though this method never sets it, so creating a listed
            // root drops a container left by an unmatched before-show.
            currentContainer = null;
        } else if("Rules".equals(formName)){
            activateRules();
            currentContainer = null;
        } else if("MultiSelectRenderer".equals(formName)){
            activateMultiSelectRenderer();
            currentContainer = null;
        } else if("Register".equals(formName)){
            activateRegister();
            currentContainer = null;
        } else if("SignIn".equals(formName)){
            activateSignIn();
            currentContainer = null;
        } else if("About".equals(formName)){
            activateAbout();
            currentContainer = null;
        } else if("Settings".equals(formName)){
            activateSettings();
            currentContainer = null;
        } else if("ChangePassword".equals(formName)){
            activateChangePassword();
            currentContainer = null;
        } else if("Splash".equals(formName)){
            activateSplash();
            currentContainer = null;
        } else if("OKDialog".equals(formName)){
            activateOKDialog();
            currentContainer = null;
        } else if("FirstTimeDialog".equals(formName)){
            activateFirstTimeDialog();
            currentContainer = null;
        } else if("SleuthMain".equals(formName)){
            activateSleuthMain();
            currentContainer = null;
        } else if("Main".equals(formName)){
            activateMain();
            currentContainer = null;
        } else if("ReferFriendsDialog".equals(formName)){
            activateReferFriendsDialog();
            currentContainer = null;
        } else if("PurchaseDialog".equals(formName)){
            activatePurchaseDialog();
            currentContainer = null;
        } else if("Leaderboard".equals(formName)){
            activateLeaderboard();
            currentContainer = null;
        } else if("ForgotPassword".equals(formName)){
            activateForgotPassword();
            currentContainer = null;
        } else if("Help".equals(formName)){
            activateHelp();
            currentContainer = null;
        } else if("Play".equals(formName)){
            activatePlay();
            currentContainer = null;
        }
    }
    
    /**
     * activate hooks are empty by default and take no arguments, so an override gets no reference
     * to the new root from this call.
     */
    protected void activatePuzzleFinishedDialog() {
        
    }

    protected void activateRules() {
        
    }

    protected void activateMultiSelectRenderer() {
        
    }

    protected void activateRegister() {
        
    }

    protected void activateSignIn() {
        
    }

    protected void activateAbout() {
        
    }

    protected void activateSettings() {
        
    }

    protected void activateChangePassword() {
        
    }

    protected void activateSplash() {
        
    }

    protected void activateOKDialog() {
        
    }

    protected void activateFirstTimeDialog() {
        
    }

    protected void activateSleuthMain() {
        
    }

    protected void activateMain() {
        
    }

    protected void activateReferFriendsDialog() {
        
    }

    protected void activatePurchaseDialog() {
        
    }

    protected void activateLeaderboard() {
        
    }

    protected void activateForgotPassword() {
        
    }

    protected void activateHelp() {
        
    }

    protected void activatePlay() {
        
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected Hashtable getFormState(Form f){
        // The builder collects its own state first. The matched save hook then receives that same
        // table and may add or change entries, and the table is returned with whatever the hook
        // put in it. For unlisted names the builder's table is returned untouched.
        Hashtable h = super.getFormState(f);
        if("PuzzleFinishedDialog".equals(f.getName())){
            savePuzzleFinishedDialogState(f, h);
            this.currentContainer = null;
        } else if("Rules".equals(f.getName())){
            saveRulesState(f, h);
            this.currentContainer = null;
        } else if("MultiSelectRenderer".equals(f.getName())){
            saveMultiSelectRendererState(f, h);
            this.currentContainer = null;
        } else if("Register".equals(f.getName())){
            saveRegisterState(f, h);
            this.currentContainer = null;
        } else if("SignIn".equals(f.getName())){
            saveSignInState(f, h);
            this.currentContainer = null;
        } else if("About".equals(f.getName())){
            saveAboutState(f, h);
            this.currentContainer = null;
        } else if("Settings".equals(f.getName())){
            saveSettingsState(f, h);
            this.currentContainer = null;
        } else if("ChangePassword".equals(f.getName())){
            saveChangePasswordState(f, h);
            this.currentContainer = null;
        } else if("Splash".equals(f.getName())){
            saveSplashState(f, h);
            this.currentContainer = null;
        } else if("OKDialog".equals(f.getName())){
            saveOKDialogState(f, h);
            this.currentContainer = null;
        } else if("FirstTimeDialog".equals(f.getName())){
            saveFirstTimeDialogState(f, h);
            this.currentContainer = null;
        } else if("SleuthMain".equals(f.getName())){
            saveSleuthMainState(f, h);
            this.currentContainer = null;
        } else if("Main".equals(f.getName())){
            saveMainState(f, h);
            this.currentContainer = null;
        } else if("ReferFriendsDialog".equals(f.getName())){
            saveReferFriendsDialogState(f, h);
            this.currentContainer = null;
        } else if("PurchaseDialog".equals(f.getName())){
            savePurchaseDialogState(f, h);
            this.currentContainer = null;
        } else if("Leaderboard".equals(f.getName())){
            saveLeaderboardState(f, h);
            this.currentContainer = null;
        } else if("ForgotPassword".equals(f.getName())){
            saveForgotPasswordState(f, h);
            this.currentContainer = null;
        } else if("Help".equals(f.getName())){
            saveHelpState(f, h);
            this.currentContainer = null;
        } else if("Play".equals(f.getName())){
            savePlayState(f, h);
            this.currentContainer = null;
        }
        return h;
    }

    /**
     * Save hooks are empty by default, so a form's saved state is exactly what the builder
     * collected unless one is overridden. f is the form whose state is being taken, and h is the
     * table that getFormState returns.
     */
    protected void savePuzzleFinishedDialogState(Form f, Hashtable h) {
        
    }

    protected void saveRulesState(Form f, Hashtable h) {
        
    }

    protected void saveMultiSelectRendererState(Form f, Hashtable h) {
        
    }

    protected void saveRegisterState(Form f, Hashtable h) {
        
    }

    protected void saveSignInState(Form f, Hashtable h) {
        
    }

    protected void saveAboutState(Form f, Hashtable h) {
        
    }

    protected void saveSettingsState(Form f, Hashtable h) {
        
    }

    protected void saveChangePasswordState(Form f, Hashtable h) {
        
    }

    protected void saveSplashState(Form f, Hashtable h) {
        
    }

    protected void saveOKDialogState(Form f, Hashtable h) {
        
    }

    protected void saveFirstTimeDialogState(Form f, Hashtable h) {
        
    }

    protected void saveSleuthMainState(Form f, Hashtable h) {
        
    }

    protected void saveMainState(Form f, Hashtable h) {
        
    }

    protected void saveReferFriendsDialogState(Form f, Hashtable h) {
        
    }

    protected void savePurchaseDialogState(Form f, Hashtable h) {
        
    }

    protected void saveLeaderboardState(Form f, Hashtable h) {
        
    }

    protected void saveForgotPasswordState(Form f, Hashtable h) {
        
    }

    protected void saveHelpState(Form f, Hashtable h) {
        
    }

    protected void savePlayState(Form f, Hashtable h) {
        
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void setFormState(Form f, Hashtable state){
        // The builder restores its own part first. A restore hook therefore sees the form after
        // that step and reads the same table.
        super.setFormState(f, state);
        
        if("PuzzleFinishedDialog".equals(f.getName())){
            restorePuzzleFinishedDialogState(f, state);
            this.currentContainer = null;
        } else if("Rules".equals(f.getName())){
            restoreRulesState(f, state);
            this.currentContainer = null;
        } else if("MultiSelectRenderer".equals(f.getName())){
            restoreMultiSelectRendererState(f, state);
            this.currentContainer = null;
        } else if("Register".equals(f.getName())){
            restoreRegisterState(f, state);
            this.currentContainer = null;
        } else if("SignIn".equals(f.getName())){
            restoreSignInState(f, state);
            this.currentContainer = null;
        } else if("About".equals(f.getName())){
            restoreAboutState(f, state);
            this.currentContainer = null;
        } else if("Settings".equals(f.getName())){
            restoreSettingsState(f, state);
            this.currentContainer = null;
        } else if("ChangePassword".equals(f.getName())){
            restoreChangePasswordState(f, state);
            this.currentContainer = null;
        } else if("Splash".equals(f.getName())){
            restoreSplashState(f, state);
            this.currentContainer = null;
        } else if("OKDialog".equals(f.getName())){
            restoreOKDialogState(f, state);
            this.currentContainer = null;
        } else if("FirstTimeDialog".equals(f.getName())){
            restoreFirstTimeDialogState(f, state);
            this.currentContainer = null;
        } else if("SleuthMain".equals(f.getName())){
            restoreSleuthMainState(f, state);
            this.currentContainer = null;
        } else if("Main".equals(f.getName())){
            restoreMainState(f, state);
            this.currentContainer = null;
        } else if("ReferFriendsDialog".equals(f.getName())){
            restoreReferFriendsDialogState(f, state);
            this.currentContainer = null;
        } else if("PurchaseDialog".equals(f.getName())){
            restorePurchaseDialogState(f, state);
            this.currentContainer = null;
        } else if("Leaderboard".equals(f.getName())){
            restoreLeaderboardState(f, state);
            this.currentContainer = null;
        } else if("ForgotPassword".equals(f.getName())){
            restoreForgotPasswordState(f, state);
            this.currentContainer = null;
        } else if("Help".equals(f.getName())){
            restoreHelpState(f, state);
            this.currentContainer = null;
        } else if("Play".equals(f.getName())){
            restorePlayState(f, state);
            this.currentContainer = null;
        }
    }

    /**
     * Restore hooks are empty by default; each receives the form and the table handed to
     * setFormState.
     */
    protected void restorePuzzleFinishedDialogState(Form f, Hashtable h) {
        
    }

    protected void restoreRulesState(Form f, Hashtable h) {
        
    }

    protected void restoreMultiSelectRendererState(Form f, Hashtable h) {
        
    }

    protected void restoreRegisterState(Form f, Hashtable h) {
        
    }

    protected void restoreSignInState(Form f, Hashtable h) {
        
    }

    protected void restoreAboutState(Form f, Hashtable h) {
        
    }

    protected void restoreSettingsState(Form f, Hashtable h) {
        
    }

    protected void restoreChangePasswordState(Form f, Hashtable h) {
        
    }

    protected void restoreSplashState(Form f, Hashtable h) {
        
    }

    protected void restoreOKDialogState(Form f, Hashtable h) {
        
    }

    protected void restoreFirstTimeDialogState(Form f, Hashtable h) {
        
    }

    protected void restoreSleuthMainState(Form f, Hashtable h) {
        
    }

    protected void restoreMainState(Form f, Hashtable h) {
        
    }

    protected void restoreReferFriendsDialogState(Form f, Hashtable h) {
        
    }

    protected void restorePurchaseDialogState(Form f, Hashtable h) {
        
    }

    protected void restoreLeaderboardState(Form f, Hashtable h) {
        
    }

    protected void restoreForgotPasswordState(Form f, Hashtable h) {
        
    }

    protected void restoreHelpState(Form f, Hashtable h) {
        
    }

    protected void restorePlayState(Form f, Hashtable h) {
        
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean setListModel(List l){
        // The list's own name selects the hook, not the screen it sits on, so any list named
        // PrizeTypeComboBox or FriendsList on any screen is routed here.
        String name = l.getName();

        if("PrizeTypeComboBox".equals(name)){
            // For these two names the builder's setListModel is skipped, and the hook's boolean
            // becomes the result.
            return setPrizeTypeComboBoxModel(l);
        }
        if("FriendsList".equals(name)){
            return setFriendsListModel(l);
        }
        // Every other name falls through to the builder.
        return super.setListModel(l);
    }

    /**
     * Returns false by default, which becomes setListModel's result for this name. An override
     * returns whatever result it wants setListModel to report.
     */
    protected boolean setPrizeTypeComboBoxModel(List l) {
        return false;
    }

    /**
     * Same contract as setPrizeTypeComboBoxModel, for lists named FriendsList.
     */
    protected boolean setFriendsListModel(List l) {
        return false;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void handleComponentAction(Component c, ActionEvent e){
        // The root ancestor supplies the screen name. When c has no root, nothing is dispatched.
        Container rootContainer = getRootAncestor(c);
        if(rootContainer != null){
            // formName comes from the root of the original component, before any lead-parent swap
            // below.
            String formName = rootContainer.getName();
            
            // a component inside a custom lead parent reports the event through that parent
            Container leadParent = c.getParent().getLeadParent();
            // The swap happens only when the lead parent's class is something other than Container
            // itself. If a button's lead parent is an instance of a Container subclass, c becomes
            // that container and the container's name is matched. A lead parent that is a plain
            // Container leaves c as the button.
            if(leadParent != null && leadParent.getClass() != Container.class) {
                c = c.getParent().getLeadParent();
            }
            // The form blocks below are independent. Within a block, the first exact name match
            // calls its hook and returns. A name with no match passes the remaining blocks, whose
            // form checks fail, and the method ends without any hook or call to the builder's
            // handling.
            if(formName != null){
                if(formName.equals("PuzzleFinishedDialog")){
                    if("quitButton".equals(c.getName())){
                        onPuzzleQuitClicked(c, e);
                        return;
                    }
                    if("nextPuzzleButton".equals(c.getName())){
                        onPuzzleNextPuzzleClicked(c, e);
                        return;
                    }
                    if("buyHunchButton".equals(c.getName())){
                        onPuzzleBuyHunchClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("Rules")){
                    // TextArea is also a name on OKDialog, FirstTimeDialog and Help; the form
                    // check above sends each to its own hook.
                    if("TextArea".equals(c.getName())){
                        onRulesTextAreaPressed(c, e);
                        return;
                    }
                    if("TextArea1".equals(c.getName())){
                        onRulesTextArea1Pressed(c, e);
                        return;
                    }
                    if("TextArea3".equals(c.getName())){
                        onRulesTextArea3Pressed(c, e);
                        return;
                    }
                    if("TextArea4".equals(c.getName())){
                        onRulesTextArea4Pressed(c, e);
                        return;
                    }
                    if("TextArea5".equals(c.getName())){
                        onRulesTextArea5Pressed(c, e);
                        return;
                    }
                    if("TextArea6".equals(c.getName())){
                        onRulesTextArea6Pressed(c, e);
                        return;
                    }
                }
                
                if(formName.equals("MultiSelectRenderer")){
                    // CheckBox is also matched on ReferFriendsDialog, where it goes to
                    // onReferCheckBoxToggled.
                    if("CheckBox".equals(c.getName())){
                        onMultiSelectCheckBoxToggled(c, e);
                        return;
                    }
                }
                
                if(formName.equals("Register")){
                    // UsernameTextField and PasswordTextField also appear on SignIn, but here they
                    // reach the Register hooks.
                    if("UsernameTextField".equals(c.getName())){
                        onRegisterUsernameChanged(c, e);
                        return;
                    }
                    if("PasswordTextField".equals(c.getName())){
                        onRegisterPasswordChanged(c, e);
                        return;
                    }
                    if("EmailTextField".equals(c.getName())){
                        onRegisterEmailChanged(c, e);
                        return;
                    }
                    if("PrizeNotificationCheckBox".equals(c.getName())){
                        onRegisterPrizeNotificationToggled(c, e);
                        return;
                    }
                    if("PromotionCheckBox".equals(c.getName())){
                        onRegisterPromotionToggled(c, e);
                        return;
                    }
                    if("CompleteRegisterButton".equals(c.getName())){
                        onRegisterCompleteClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("SignIn")){
                    if("UsernameTextField".equals(c.getName())){
                        onSignInUsernameChanged(c, e);
                        return;
                    }
                    if("PasswordTextField".equals(c.getName())){
                        onSignInPasswordChanged(c, e);
                        return;
                    }
                    if("CompleteSignInButton".equals(c.getName())){
                        onSignInCompleteClicked(c, e);
                        return;
                    }
                    // ForgotPasswordButton belongs to SignIn. The ForgotPassword form's own
                    // actions are matched in their own block further down.
                    if("ForgotPasswordButton".equals(c.getName())){
                        onSignInForgotPasswordClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("About")){
                    // About routes two buttons; components with other names on About reach no
                    // hook.
                    if("EmailButton".equals(c.getName())){
                        onAboutEmailClicked(c, e);
                        return;
                    }
                    if("WebsiteButton".equals(c.getName())){
                        onAboutWebsiteClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("Settings")){
                    if("SignOutButton".equals(c.getName())){
                        onSettingsSignOutClicked(c, e);
                        return;
                    }
                    // On Settings this name goes to onSettingsChangePasswordClicked. On the
                    // ChangePassword form the same name goes to onChangePasswordButtonClicked.
                    if("ChangePasswordButton".equals(c.getName())){
                        onSettingsChangePasswordClicked(c, e);
                        return;
                    }
                    // The name contains a space, and the match is exact, space included.
                    if("Help Button".equals(c.getName())){
                        onSettingsHelpClicked(c, e);
                        return;
                    }
                    if("AboutButton".equals(c.getName())){
                        onSettingsAboutClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("ChangePassword")){
                    // The ChangePassword form routes three names, and its button carries the same
                    // string as the Settings button above.
                    if("OldPasswordTextField".equals(c.getName())){
                        onChangePasswordOldPasswordChanged(c, e);
                        return;
                    }
                    if("NewPasswordTextField".equals(c.getName())){
                        onChangePasswordNewPasswordChanged(c, e);
                        return;
                    }
                    if("ChangePasswordButton".equals(c.getName())){
                        onChangePasswordButtonClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("OKDialog")){
                    if("TextArea".equals(c.getName())){
                        onOKDialogTextAreaPressed(c, e);
                        return;
                    }
                    if("okButton".equals(c.getName())){
                        onOKDialogOkClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("FirstTimeDialog")){
                    if("TextArea".equals(c.getName())){
                        onFirstTimeTextAreaPressed(c, e);
                        return;
                    }
                    // FirstTimeDialog routes its TextArea, then LearnButton and PlayNowButton,
                    // each to its own hook.
                    if("LearnButton".equals(c.getName())){
                        onFirstTimeLearnClicked(c, e);
                        return;
                    }
                    if("PlayNowButton".equals(c.getName())){
                        onFirstTimePlayNowClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("SleuthMain")){
                    // These four names are dispatched only when the root is SleuthMain.
                    if("PlayButton".equals(c.getName())){
                        onSleuthPlayClicked(c, e);
                        return;
                    }
                    if("HunchesButton".equals(c.getName())){
                        onSleuthHunchesClicked(c, e);
                        return;
                    }
                    if("HighScoresButton".equals(c.getName())){
                        onSleuthHighScoresClicked(c, e);
                        return;
                    }
                    if("SettingsButton".equals(c.getName())){
                        onSleuthSettingsClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("Main")){
                    if("SignInButton".equals(c.getName())){
                        onMainSignInClicked(c, e);
                        return;
                    }
                    if("RegisterButton".equals(c.getName())){
                        onMainRegisterClicked(c, e);
                        return;
                    }
                    if("GuestButton".equals(c.getName())){
                        onMainGuestClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("ReferFriendsDialog")){
                    // EmailTextField reaches onReferEmailChanged here and onRegisterEmailChanged
                    // on Register.
                    if("EmailTextField".equals(c.getName())){
                        onReferEmailChanged(c, e);
                        return;
                    }
                    if("CheckBox".equals(c.getName())){
                        onReferCheckBoxToggled(c, e);
                        return;
                    }
                    // This name is also intercepted in setListModel, which sends it to
                    // setFriendsListModel.
                    if("FriendsList".equals(c.getName())){
                        onReferFriendsListSelected(c, e);
                        return;
                    }
                    if("ReferButton".equals(c.getName())){
                        onReferClicked(c, e);
                        return;
                    }
                    if("ReferBackButton".equals(c.getName())){
                        onReferBackClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("PurchaseDialog")){
                    if("ReferFriendsButton".equals(c.getName())){
                        onPurchaseReferFriendsClicked(c, e);
                        return;
                    }
                    // Tier0Button through Tier4Button each call a separate hook, five in all, with
                    // no shared handler.
                    if("Tier0Button".equals(c.getName())){
                        onPurchaseTier0Clicked(c, e);
                        return;
                    }
                    if("Tier1Button".equals(c.getName())){
                        onPurchaseTier1Clicked(c, e);
                        return;
                    }
                    if("Tier2Button".equals(c.getName())){
                        onPurchaseTier2Clicked(c, e);
                        return;
                    }
                    if("Tier3Button".equals(c.getName())){
                        onPurchaseTier3Clicked(c, e);
                        return;
                    }
                    if("Tier4Button".equals(c.getName())){
                        onPurchaseTier4Clicked(c, e);
                        return;
                    }
                    // PurchaseBackButton and ReferBackButton are distinct names on different
                    // forms, each with its own hook.
                    if("PurchaseBackButton".equals(c.getName())){
                        onPurchaseBackClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("Leaderboard")){
                    // This name is also intercepted in setListModel, which sends it to
                    // setPrizeTypeComboBoxModel.
                    if("PrizeTypeComboBox".equals(c.getName())){
                        onLeaderboardPrizeTypeChanged(c, e);
                        return;
                    }
                }
                
                if(formName.equals("ForgotPassword")){
                    if("ForgotEmailTextField".equals(c.getName())){
                        onForgotEmailChanged(c, e);
                        return;
                    }
                    if("EmailPasswordButton".equals(c.getName())){
                        // EmailPasswordButton is matched only on ForgotPassword.
                        onForgotEmailPasswordClicked(c, e);
                        return;
                    }
                }
                
                if(formName.equals("Help")){
                    // Help routes WatchVideoButton plus TextArea and TextArea1 to TextArea5, each
                    // to its own hook.
                    if("WatchVideoButton".equals(c.getName())){
                        onHelpWatchVideoClicked(c, e);
                        return;
                    }
                    if("TextArea".equals(c.getName())){
                        onHelpTextAreaPressed(c, e);
                        return;
                    }
                    if("TextArea1".equals(c.getName())){
                        onHelpTextArea1Pressed(c, e);
                        return;
                    }
                    if("TextArea2".equals(c.getName())){
                        onHelpTextArea2Pressed(c, e);
                        return;
                    }
                    if("TextArea3".equals(c.getName())){
                        onHelpTextArea3Pressed(c, e);
                        return;
                    }
                    if("TextArea4".equals(c.getName())){
                        onHelpTextArea4Pressed(c, e);
                        return;
                    }
                    if("TextArea5".equals(c.getName())){
                        onHelpTextArea5Pressed(c, e);
                        return;
                    }
                }
                
                if(formName.equals("Play")){
                    // Play routes 36 numbered buttons, "Button" and "Button1" to "Button35", then
                    // the letter keys, TimeButton and VowelsButton. Matching uses equals, so
                    // "Button1" never triggers the "Button" hook and "Button10" never triggers the
                    // "Button1" hook.
                    if("Button".equals(c.getName())){
                        onPlayButtonClicked(c, e);
                        return;
                    }
                    if("Button1".equals(c.getName())){
                        onPlayButton1Clicked(c, e);
                        return;
                    }
                    if("Button2".equals(c.getName())){
                        onPlayButton2Clicked(c, e);
                        return;
                    }
                    if("Button3".equals(c.getName())){
                        onPlayButton3Clicked(c, e);
                        return;
                    }
                    if("Button4".equals(c.getName())){
                        onPlayButton4Clicked(c, e);
                        return;
                    }
                    if("Button5".equals(c.getName())){
                        onPlayButton5Clicked(c, e);
                        return;
                    }
                    if("Button6".equals(c.getName())){
                        onPlayButton6Clicked(c, e);
                        return;
                    }
                    if("Button7".equals(c.getName())){
                        onPlayButton7Clicked(c, e);
                        return;
                    }
                    if("Button8".equals(c.getName())){
                        onPlayButton8Clicked(c, e);
                        return;
                    }
                    if("Button9".equals(c.getName())){
                        onPlayButton9Clicked(c, e);
                        return;
                    }
                    if("Button10".equals(c.getName())){
                        onPlayButton10Clicked(c, e);
                        return;
                    }
                    if("Button11".equals(c.getName())){
                        onPlayButton11Clicked(c, e);
                        return;
                    }
                    if("Button12".equals(c.getName())){
                        onPlayButton12Clicked(c, e);
                        return;
                    }
                    if("Button13".equals(c.getName())){
                        onPlayButton13Clicked(c, e);
                        return;
                    }
                    if("Button14".equals(c.getName())){
                        onPlayButton14Clicked(c, e);
                        return;
                    }
                    if("Button15".equals(c.getName())){
                        onPlayButton15Clicked(c, e);
                        return;
                    }
                    if("Button16".equals(c.getName())){
                        onPlayButton16Clicked(c, e);
                        return;
                    }
                    if("Button17".equals(c.getName())){
                        onPlayButton17Clicked(c, e);
                        return;
                    }
                    if("Button18".equals(c.getName())){
                        onPlayButton18Clicked(c, e);
                        return;
                    }
                    if("Button19".equals(c.getName())){
                        onPlayButton19Clicked(c, e);
                        return;
                    }
                    if("Button20".equals(c.getName())){
                        onPlayButton20Clicked(c, e);
                        return;
                    }
                    if("Button21".equals(c.getName())){
                        onPlayButton21Clicked(c, e);
                        return;
                    }
                    if("Button22".equals(c.getName())){
                        onPlayButton22Clicked(c, e);
                        return;
                    }
                    if("Button23".equals(c.getName())){
                        onPlayButton23Clicked(c, e);
                        return;
                    }
                    if("Button24".equals(c.getName())){
                        onPlayButton24Clicked(c, e);
                        return;
                    }
                    if("Button25".equals(c.getName())){
                        onPlayButton25Clicked(c, e);
                        return;
                    }
                    if("Button26".equals(c.getName())){
                        onPlayButton26Clicked(c, e);
                        return;
                    }
                    if("Button27".equals(c.getName())){
                        onPlayButton27Clicked(c, e);
                        return;
                    }
                    if("Button28".equals(c.getName())){
                        onPlayButton28Clicked(c, e);
                        return;
                    }
                    if("Button29".equals(c.getName())){
                        onPlayButton29Clicked(c, e);
                        return;
                    }
                    if("Button30".equals(c.getName())){
                        onPlayButton30Clicked(c, e);
                        return;
                    }
                    if("Button31".equals(c.getName())){
                        onPlayButton31Clicked(c, e);
                        return;
                    }
                    if("Button32".equals(c.getName())){
                        onPlayButton32Clicked(c, e);
                        return;
                    }
                    if("Button33".equals(c.getName())){
                        onPlayButton33Clicked(c, e);
                        return;
                    }
                    if("Button34".equals(c.getName())){
                        onPlayButton34Clicked(c, e);
                        return;
                    }
                    if("Button35".equals(c.getName())){
                        onPlayButton35Clicked(c, e);
                        return;
                    }
                    // Each single-letter button has its own hook named after its letter, 26 in
                    // all. "QButton" reaches onPlayKeyQClicked, "WButton" reaches
                    // onPlayKeyWClicked, and so on.
                    if("QButton".equals(c.getName())){
                        onPlayKeyQClicked(c, e);
                        return;
                    }
                    if("WButton".equals(c.getName())){
                        onPlayKeyWClicked(c, e);
                        return;
                    }
                    if("EButton".equals(c.getName())){
                        onPlayKeyEClicked(c, e);
                        return;
                    }
                    if("RButton".equals(c.getName())){
                        onPlayKeyRClicked(c, e);
                        return;
                    }
                    if("TButton".equals(c.getName())){
                        onPlayKeyTClicked(c, e);
                        return;
                    }
                    if("YButton".equals(c.getName())){
                        onPlayKeyYClicked(c, e);
                        return;
                    }
                    if("UButton".equals(c.getName())){
                        onPlayKeyUClicked(c, e);
                        return;
                    }
                    if("IButton".equals(c.getName())){
                        onPlayKeyIClicked(c, e);
                        return;
                    }
                    if("OButton".equals(c.getName())){
                        onPlayKeyOClicked(c, e);
                        return;
                    }
                    if("PButton".equals(c.getName())){
                        onPlayKeyPClicked(c, e);
                        return;
                    }
                    if("AButton".equals(c.getName())){
                        onPlayKeyAClicked(c, e);
                        return;
                    }
                    if("SButton".equals(c.getName())){
                        onPlayKeySClicked(c, e);
                        return;
                    }
                    if("DButton".equals(c.getName())){
                        onPlayKeyDClicked(c, e);
                        return;
                    }
                    if("FButton".equals(c.getName())){
                        onPlayKeyFClicked(c, e);
                        return;
                    }
                    if("GButton".equals(c.getName())){
                        onPlayKeyGClicked(c, e);
                        return;
                    }
                    if("HButton".equals(c.getName())){
                        onPlayKeyHClicked(c, e);
                        return;
                    }
                    if("JButton".equals(c.getName())){
                        onPlayKeyJClicked(c, e);
                        return;
                    }
                    if("KButton".equals(c.getName())){
                        onPlayKeyKClicked(c, e);
                        return;
                    }
                    if("LButton".equals(c.getName())){
                        onPlayKeyLClicked(c, e);
                        return;
                    }
                    // TimeButton sits between the L and Z checks. The order has no effect, since
                    // each name matches only one branch.
                    if("TimeButton".equals(c.getName())){
                        onPlayTimeClicked(c, e);
                        return;
                    }
                    if("ZButton".equals(c.getName())){
                        onPlayKeyZClicked(c, e);
                        return;
                    }
                    if("XButton".equals(c.getName())){
                        onPlayKeyXClicked(c, e);
                        return;
                    }
                    if("CButton".equals(c.getName())){
                        onPlayKeyCClicked(c, e);
                        return;
                    }
                    if("VButton".equals(c.getName())){
                        onPlayKeyVClicked(c, e);
                        return;
                    }
                    if("BButton".equals(c.getName())){
                        onPlayKeyBClicked(c, e);
                        return;
                    }
                    if("NButton".equals(c.getName())){
                        onPlayKeyNClicked(c, e);
                        return;
                    }
                    if("MButton".equals(c.getName())){
                        onPlayKeyMClicked(c, e);
                        return;
                    }
                    // This is the last check on Play; an unmatched name on this form ends the
                    // method with no hook run.
                    if("VowelsButton".equals(c.getName())){
                        onPlayVowelsClicked(c, e);
                        return;
                    }
                }
                
            }
        }
    }


    /**
     * Every on... hook is empty by default and receives c after any lead-parent swap. For a child
     * of a custom lead container, c is that container rather than the touched child. e is the
     * builder's event, passed on unchanged.
     */
    protected void onPuzzleQuitClicked(Component c, ActionEvent e) {
    }
    protected void onPuzzleNextPuzzleClicked(Component c, ActionEvent e) {
    }
    protected void onPuzzleBuyHunchClicked(Component c, ActionEvent e) {
    }
    protected void onRulesTextAreaPressed(Component c, ActionEvent e) {
    }
    protected void onRulesTextArea1Pressed(Component c, ActionEvent e) {
    }
    protected void onRulesTextArea3Pressed(Component c, ActionEvent e) {
    }
    protected void onRulesTextArea4Pressed(Component c, ActionEvent e) {
    }
    protected void onRulesTextArea5Pressed(Component c, ActionEvent e) {
    }
    protected void onRulesTextArea6Pressed(Component c, ActionEvent e) {
    }
    /**
     * Reached only for a component named CheckBox on MultiSelectRenderer; the same name on
     * ReferFriendsDialog goes to onReferCheckBoxToggled.
     */
    protected void onMultiSelectCheckBoxToggled(Component c, ActionEvent e) {
    }
    /**
     * Register's field and checkbox hooks receive the component that fired, so an override reads
     * the entered text or checked state from c after casting it to its type.
     */
    protected void onRegisterUsernameChanged(Component c, ActionEvent e) {
    }
    protected void onRegisterPasswordChanged(Component c, ActionEvent e) {
    }
    protected void onRegisterEmailChanged(Component c, ActionEvent e) {
    }
    protected void onRegisterPrizeNotificationToggled(Component c, ActionEvent e) {
    }
    protected void onRegisterPromotionToggled(Component c, ActionEvent e) {
    }
    /**
     * Runs for CompleteRegisterButton. While Register is the current form, getUsernameTextField,
     * getPasswordTextField and getEmailTextField find its fields there.
     */
    protected void onRegisterCompleteClicked(Component c, ActionEvent e) {
    }
    /**
     * SignIn's hooks cover the same field names as Register's, and the form name alone decides
     * which set runs.
     */
    protected void onSignInUsernameChanged(Component c, ActionEvent e) {
    }
    protected void onSignInPasswordChanged(Component c, ActionEvent e) {
    }
    /**
     * Runs for CompleteSignInButton. While SignIn is the current form, getUsernameTextField and
     * getPasswordTextField find its fields there.
     */
    protected void onSignInCompleteClicked(Component c, ActionEvent e) {
    }
    protected void onSignInForgotPasswordClicked(Component c, ActionEvent e) {
    }
    protected void onAboutEmailClicked(Component c, ActionEvent e) {
    }
    protected void onAboutWebsiteClicked(Component c, ActionEvent e) {
    }
    protected void onSettingsSignOutClicked(Component c, ActionEvent e) {
    }
    protected void onSettingsChangePasswordClicked(Component c, ActionEvent e) {
    }
    protected void onSettingsHelpClicked(Component c, ActionEvent e) {
    }
    protected void onSettingsAboutClicked(Component c, ActionEvent e) {
    }
    /**
     * getOldPasswordTextField and getNewPasswordTextField find, by the same names, the fields
     * whose actions reach these two hooks.
     */
    protected void onChangePasswordOldPasswordChanged(Component c, ActionEvent e) {
    }
    protected void onChangePasswordNewPasswordChanged(Component c, ActionEvent e) {
    }
    protected void onChangePasswordButtonClicked(Component c, ActionEvent e) {
    }
    protected void onOKDialogTextAreaPressed(Component c, ActionEvent e) {
    }
    /**
     * Runs for okButton on OKDialog; the lower-case name is matched exactly.
     */
    protected void onOKDialogOkClicked(Component c, ActionEvent e) {
    }
    protected void onFirstTimeTextAreaPressed(Component c, ActionEvent e) {
    }
    protected void onFirstTimeLearnClicked(Component c, ActionEvent e) {
    }
    protected void onFirstTimePlayNowClicked(Component c, ActionEvent e) {
    }
    protected void onSleuthPlayClicked(Component c, ActionEvent e) {
    }
    protected void onSleuthHunchesClicked(Component c, ActionEvent e) {
    }
    protected void onSleuthHighScoresClicked(Component c, ActionEvent e) {
    }
    protected void onSleuthSettingsClicked(Component c, ActionEvent e) {
    }
    protected void onMainSignInClicked(Component c, ActionEvent e) {
    }
    protected void onMainRegisterClicked(Component c, ActionEvent e) {
    }
    protected void onMainGuestClicked(Component c, ActionEvent e) {
    }
    protected void onReferEmailChanged(Component c, ActionEvent e) {
    }
    protected void onReferCheckBoxToggled(Component c, ActionEvent e) {
    }
    /**
     * Called for the component named FriendsList on ReferFriendsDialog. Its model is chosen
     * separately through setFriendsListModel.
     */
    protected void onReferFriendsListSelected(Component c, ActionEvent e) {
    }
    protected void onReferClicked(Component c, ActionEvent e) {
    }
    protected void onReferBackClicked(Component c, ActionEvent e) {
    }
    protected void onPurchaseReferFriendsClicked(Component c, ActionEvent e) {
    }
    /**
     * Nothing links the five tier hooks; each runs only for its own button name.
     */
    protected void onPurchaseTier0Clicked(Component c, ActionEvent e) {
    }
    protected void onPurchaseTier1Clicked(Component c, ActionEvent e) {
    }
    protected void onPurchaseTier2Clicked(Component c, ActionEvent e) {
    }
    protected void onPurchaseTier3Clicked(Component c, ActionEvent e) {
    }
    protected void onPurchaseTier4Clicked(Component c, ActionEvent e) {
    }
    protected void onPurchaseBackClicked(Component c, ActionEvent e) {
    }
    /**
     * Receives the PrizeTypeComboBox action on Leaderboard. Its list model is chosen separately
     * through setPrizeTypeComboBoxModel.
     */
    protected void onLeaderboardPrizeTypeChanged(Component c, ActionEvent e) {
    }
    protected void onForgotEmailChanged(Component c, ActionEvent e) {
    }
    protected void onForgotEmailPasswordClicked(Component c, ActionEvent e) {
    }
    protected void onHelpWatchVideoClicked(Component c, ActionEvent e) {
    }
    protected void onHelpTextAreaPressed(Component c, ActionEvent e) {
    }
    protected void onHelpTextArea1Pressed(Component c, ActionEvent e) {
    }
    protected void onHelpTextArea2Pressed(Component c, ActionEvent e) {
    }
    protected void onHelpTextArea3Pressed(Component c, ActionEvent e) {
    }
    protected void onHelpTextArea4Pressed(Component c, ActionEvent e) {
    }
    protected void onHelpTextArea5Pressed(Component c, ActionEvent e) {
    }
    /**
     * Reached for the component named exactly "Button" on Play; the numbered buttons after it each
     * have their own hook.
     */
    protected void onPlayButtonClicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton1Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton2Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton3Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton4Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton5Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton6Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton7Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton8Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton9Clicked(Component c, ActionEvent e) {
    }
    /**
     * The numbered Play hooks run up to onPlayButton35Clicked, each tied to exactly one name.
     */
    protected void onPlayButton10Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton11Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton12Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton13Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton14Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton15Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton16Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton17Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton18Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton19Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton20Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton21Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton22Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton23Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton24Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton25Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton26Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton27Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton28Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton29Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton30Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton31Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton32Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton33Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton34Clicked(Component c, ActionEvent e) {
    }
    protected void onPlayButton35Clicked(Component c, ActionEvent e) {
    }
    /**
     * The letter-key hooks, from Q here to M, each take the pressed key's component. No hook
     * receives the letter as a value, so the letter is known only from which hook runs.
     */
    protected void onPlayKeyQClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyWClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyEClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyRClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyTClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyYClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyUClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyIClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyOClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyPClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyAClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeySClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyDClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyFClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyGClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyHClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyJClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyKClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyLClicked(Component c, ActionEvent e) {
    }
    /**
     * Reached for TimeButton on Play, which findTimeButton locates by the same name.
     */
    protected void onPlayTimeClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyZClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyXClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyCClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyVClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyBClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyNClicked(Component c, ActionEvent e) {
    }
    protected void onPlayKeyMClicked(Component c, ActionEvent e) {
    }
    /**
     * Reached for VowelsButton on Play, which findVowelsButton locates by the same name.
     */
    protected void onPlayVowelsClicked(Component c, ActionEvent e) {
    }

}
