/*
 * Builds an on-screen keyboard inside a PopupWindow whose content view already holds the digit,
 * letter and symbol pages, and makes this class the click listener of every key. The constructor
 * looks up each key's layout name once and stores it as a resource id in viewIds, with the reverse
 * lookup in four SparseArrays. onClick uses those arrays to decide what kind of key was pressed.
 * The listener never receives typed characters: it gets a KEYCODE_STAR or KEYCODE_DEL event, while
 * the character itself, or the deletion, goes to NativeProtect together with passKey. Holding a
 * delete key starts a KeyRepeatTask thread that posts repeated delete messages to deleteHandler
 * until the touch ends.
 */
package com.pingan.safekeyboardsdk.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.safekeyboardsdk.NativeProtect;
import com.pingan.safekeyboardsdk.resource.KeyboardResources;
import com.pingan.safekeyboardsdk.resource.ResourceType;
import com.pingan.safekeyboardsdk.tool.KeyBoardUtils;
import com.pingan.safekeyboardsdk.tool.LetterKeyBoardFirstLineContainer;
import com.pingan.safekeyboardsdk.tool.LetterKeyBoardNormalLineContainer;
import com.pingan.safekeyboardsdk.tool.SafeKeyBoardLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * popupWindow
 */
@SuppressLint("ViewConstructor")
@Instrumented
public class SafeKeyBoardPopup extends PopupWindow implements View.OnClickListener
{
    /**
     * Holds the last value given to setMaxLength, 20 by default; nothing else in the class reads
     * it.
     */
    private int maxLength = 20;

    /** Input box bound to this keyboard**/
    private EditText editText;

    /**
     * Used to look up resource ids by name and passed to most NativeProtect calls. If it is null,
     * initView returns before any list or id map is created or any key is wired.
     */
    private Context context;

    /** Keyboard listening**/
    private KeyDownListener keyListener;

    /** Toggle the listener**/
    private SwitchListener switchListener;

    /** Exit click listener**/
    private ExitListener exitListener;

    /** Keyboard type**/
    private int keyboardType = 0;

    /** Using a dark theme**/
    private boolean darkTheme = false;

    /** Number keyboard only**/
    private boolean digitOnly = false;

    /** Touch event handling**/
    private int touchWidth;
    /**
     * touchWidth and touchHeight hold the size of the delete key measured at ACTION_DOWN, so
     * ACTION_MOVE can tell when the finger has left it.
     */
    private int touchHeight;

    /** Long press keys**/
    private volatile boolean touching = false;

    /** The repeat task of the current press**/
    private volatile KeyRepeatTask repeatTask;

    /** Whether the popup is showing**/
    private boolean showing = false;

    /** Whether upper case is active**/
    private boolean capsLock = false;

    /** Password an identifier**/
    private String passKey;

    /** To obtain all View**/
    private List<Button> letterButtons;
    /**
     * Holds one exit and one title view per page header: first the digit header, then each header
     * named in TITLE_LETTER_SIGN.
     */
    private List<TextView> exitTexts;
    private List<TextView> titleTexts;
    private List<Button> digitButtons;
    private List<Button> symbolButtons;
    /**
     * Maps each layout name to its resource id. It is filled only by mapResourceIds, so a name
     * left out there resolves to 0.
     */
    private HashMap<String, Integer> viewIds;

    /**
     * Its show and hide are called only when the showing flag actually changes, not on every
     * showAtLocation or dismiss call.
     */
    private VisibilityListener visibilityListener;

    /** Maps view ids to their tag names**/
    private SparseArray<String> controlKeyNames;
    /**
     * onClick sorts a pressed view by which of these id-to-name arrays holds its id:
     * letterKeyNames, symbolKeyNames, digitKeyNames, or controlKeyNames for anything else.
     */
    private SparseArray<String> letterKeyNames;
    private SparseArray<String> symbolKeyNames;
    private SparseArray<String> digitKeyNames;

    /**
     * Assigned only in setupLetterKeys, before its first setCase call, because setCase always
     * changes this icon's image.
     */
    private ImageView shiftIcon;

    /**
     * The Boolean arguments are unboxed into primitive fields, so passing null for darkTheme or
     * digitOnly throws a NullPointerException. Every key is wired by initView before the
     * constructor returns.
     */
    public SafeKeyBoardPopup(View contentView, int width, int height, int keyboardType, Context context, Boolean darkTheme,
            Boolean digitOnly, final String passKey)
    {
        // Nothing is inflated here: the content view must already contain every view that initView
        // and the setup methods look up by name.
        super(contentView, width, height);

        this.keyboardType = keyboardType;
        this.context = context;
        this.darkTheme = darkTheme;
        this.digitOnly = digitOnly;
        this.passKey = passKey;

        initView();
    }

    private void initView()
    {
        ViewGroup viewGroup = (ViewGroup) this.getContentView();
        // This is set before the null check, so it applies even when setup is abandoned below.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (null == viewGroup || null == context)
        {
            SafeKeyBoardLogger.e2("[ERROR] KeyBoardView init,contentView or context is null!");
            return;
        }

        // Must run before the setup methods, because they fill the lists created here and find
        // views through the ids mapped here.
        initComponents();
        setupDigitKeys(viewGroup);

        // In digit-only mode the letter and symbol names are never mapped either, so these pages
        // must not be set up.
        if (!digitOnly)
        {
            setupLetterKeys(viewGroup);
            setupSymbolKeys(viewGroup);
        }
    }

    /**
     * Creates the containers first, because mapResourceIds writes into them.
     */
    private void initComponents()
    {
        initContainers();
        mapResourceIds();
    }

    private void initContainers()
    {
        letterButtons = new ArrayList<Button>();
        digitButtons = new ArrayList<Button>();
        symbolButtons = new ArrayList<Button>();
        exitTexts = new ArrayList<TextView>();
        titleTexts = new ArrayList<TextView>();
        viewIds = new HashMap<String, Integer>();

        controlKeyNames = new SparseArray<String>();
        digitKeyNames = new SparseArray<String>();
        symbolKeyNames = new SparseArray<String>();
        letterKeyNames = new SparseArray<String>();
    }

    /**
     * Each name maps to one id. Names shared by several page headers, such as exitText and
     * titleText, therefore get a single id, which is what lets onClick recognise the exit view of
     * any page.
     */
    private void mapResourceIds()
    {
        // Title bar views
        for (String id : new String[]
        { "exitText", "titleText" })
        {
            // Title names go into controlKeyNames, so onClick handles them as control keys.
            int viewId = KeyBoardUtils.getResourceId(context, ResourceType.ID, id);

            viewIds.put(id, viewId);
            controlKeyNames.put(viewId, id);
        }

        // Digital keyboard identification
        for (String id : new String[]
        { "pingan_keyboard_digit", "keyboard_title_digit", "lineardel_digit", "imageView_digit" })
        {
            // These container and delete-key names are mapped so they can be found by name;
            // onClick has no branch for them.
            int viewId = KeyBoardUtils.getResourceId(context, ResourceType.ID, id);

            viewIds.put(id, viewId);
            controlKeyNames.put(viewId, id);
        }

        // Switch keys
        for (String id : KeyboardResources.DIGIT_PAGE_SWITCH_IDS)
        {
            // The digit page's switch buttons are registered as control keys, and onClick matches
            // them against the MODE_SWITCH lists.
            int viewId = KeyBoardUtils.getResourceId(context, ResourceType.ID, id);

            viewIds.put(id, viewId);
            controlKeyNames.put(viewId, id);
        }

        // Digital keyboard number
        for (String id : KeyboardResources.DIGIT_BUTTON_IDS)
        {
            // Digit key ids go into their own array so onClick can treat them as number input.
            int viewId = KeyBoardUtils.getResourceId(context, ResourceType.ID, id);

            viewIds.put(id, viewId);
            digitKeyNames.put(viewId, id);
        }

        // Letter/symbolic keyboard identifier
        if (!digitOnly)
        {
            // The shift key, the space key and the shift icon, all found later by name.
            String[] ll_linestart_letterArr =
            { "linearshift", "btnSpace", "keyboard_shift" };
            // The two row containers that setupLetterKeys and setupSymbolKeys add their rows to.
            String[] ll_linetow_signArr =
            { "ll_linestart_letter", "ll_linetow_sign" };
            // Groups every remaining container, header, delete, row, icon and mode-switch name.
            // All of them go into controlKeyNames; onClick acts only on the mode-switch,
            // linearshift, btnSpace and exitText names among them.
            String[][] allSigns =
            { KeyboardResources.PINGAN_LETTER_SIGN_LAYOUTS, KeyboardResources.TITLE_LETTER_SIGN, ll_linetow_signArr,
                    KeyboardResources.DELETE_LETTER_SIGN, KeyboardResources.LINE_ONE_TWO_LETTER,
                    KeyboardResources.LINE_THREE_LAST_SIGN, ll_linestart_letterArr, KeyboardResources.IMAGE_LETTER_SIGN,
                    KeyboardResources.MODE_SWITCH_IDS_ALL };

            // Letter key
            for (String id : KeyboardResources.LETTER_BUTTON_IDS)
            {
                // Letter ids go into letterKeyNames, which onClick treats as character input.
                int viewId = KeyBoardUtils.getResourceId(context, ResourceType.ID, id);

                viewIds.put(id, viewId);
                letterKeyNames.put(viewId, id);
            }

            // Symbolic key
            for (String id : KeyboardResources.SIGN_BUTTON_IDS)
            {
                // Symbol ids get the same treatment as letters in onClick, but in a separate
                // array.
                int viewId = KeyBoardUtils.getResourceId(context, ResourceType.ID, id);

                viewIds.put(id, viewId);
                symbolKeyNames.put(viewId, id);
            }

            // Letter/symbolic keyboard control keys
            for (int i = 0; i < allSigns.length; i++)
            {
                // The loop walks every group in allSigns, in order.
                for (String id : allSigns[i])
                {
                    int viewId = KeyBoardUtils.getResourceId(context, ResourceType.ID, id);

                    viewIds.put(id, viewId);
                    controlKeyNames.put(viewId, id);
                }
            }
        }
    }

    /**Obtain View ID**/
    private int getResId(String tag)
    {
        // A name that mapResourceIds never registered gives 0 here instead of an exception.
        return viewIds.containsKey(tag) ? viewIds.get(tag).intValue() : 0;
    }

    /**Through the tag to find View**/
    private View findViewByName(ViewGroup viewgroup, String tag)
    {
        // The search stays inside the given view's subtree. Passing a single page header therefore
        // finds that header's exitText, even though every header uses the same id.
        return viewgroup.findViewById(getResId(tag));
    }

    /**
     * Wires the digit page: number keys, header, delete key and page-switch buttons. In the dark
     * theme it sets black backgrounds; in the light theme it only sets the page and header
     * backgrounds to white.
     */
    private void setupDigitKeys(ViewGroup viewGroup)
    {
        // Background style
        View v = findViewByName(viewGroup, "pingan_keyboard_digit");
        // Sets the digit page's own background: black in the dark theme, white otherwise.
        if (darkTheme)
        {
            v.setBackgroundColor(Color.BLACK);
        }
        else
        {
            v.setBackgroundColor(Color.WHITE);
        }

        // Digital keyboard number
        for (String tag : KeyboardResources.DIGIT_BUTTON_IDS)
        {
            // digitButtons keeps the order of DIGIT_BUTTON_IDS, and refreshDigitLabels labels the
            // keys by that index.
            Button digit = (Button) findViewByName(viewGroup, tag);
            digit.setOnClickListener(this);
            digitButtons.add(digit);
            if (darkTheme)
            {
                digit.setTextColor(Color.WHITE);
                digit.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                        "selector_keyboard_btn_num_black"));
            }
        }

        // Must come after the loop, because it reads digitButtons by index.
        refreshDigitLabels();

        // Keyboard title
        View titleLayout = findViewByName(viewGroup, "keyboard_title_digit");
        // The header is searched on its own so that its own exitText and titleText are found.
        ViewGroup viewGroup2 = (ViewGroup) titleLayout;

        // This is the digit page's exit view; onClick passes its clicks to exitListener.
        TextView exitText = (TextView) findViewByName(viewGroup2, "exitText");
        exitText.setOnClickListener(this);
        TextView titleText = (TextView) findViewByName(viewGroup2, "titleText");

        // Add control keys
        exitTexts.add(exitText);
        titleTexts.add(titleText);

        // Delete keys
        LinearLayout linearDel = (LinearLayout) findViewByName(viewGroup, "lineardel_digit");
        // Returning false lets the touch continue to the click listener. A press therefore both
        // starts a KeyRepeatTask and later fires onClick.
        linearDel.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                handleTouch(v, event);
                return false;
            }
        });

        // onClick has no branch for the delete names, so deleting happens only through handleTouch
        // and KeyRepeatTask. Even a short tap deletes once, because the task sends its first
        // message before it sleeps.
        linearDel.setOnClickListener(this);

        ImageView delIcon = (ImageView) findViewByName(viewGroup, "imageView_digit");

        // In digit-only mode the switch buttons become blank, non-clickable images and get no
        // click listener. Otherwise they switch pages through onClick.
        for (String tag : KeyboardResources.DIGIT_PAGE_SWITCH_IDS)
        {
            Button change = (Button) findViewByName(viewGroup, tag);
            if (digitOnly)
            {
                change.setText("");
                change.setClickable(false);

                // Background image
                String image = "safekeyboard_image_num_onlydigit_white";
                if (darkTheme)
                {
                    image = "safekeyboard_image_num_onlydigit_black";
                }
                // The image drawable matches the theme: black in the dark theme, white otherwise.
                int keyboardimage = KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE, image);
                change.setBackgroundResource(keyboardimage);
            }
            else
            {
                // Darkstyle theme
                if (darkTheme)
                {
                    change.setTextColor(Color.WHITE);
                    change.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                            "selector_keyboard_btn_change_digit_black"));
                }

                // These buttons are registered as control keys, so onClick dispatches them by
                // name.
                change.setOnClickListener(this);
            }
        }

        // Modify a dark theme style
        if (darkTheme)
        {
            // Dark-theme resources for the header, exit view, delete key and delete icon.
            titleLayout.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                    "selector_keyboard_btn_num_black"));
            titleText.setTextColor(Color.WHITE);
            exitText.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                    "safekeyboard_image_title_exit_black"));
            linearDel.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                    "selector_keyboard_btn_change_digit_black"));

            delIcon.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                    "selector_key_del_black"));
        }
        else
        {
            // The light theme only sets the header background; the other views keep the look the
            // layout gives them.
            titleLayout.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Wires the letter page and the letter and symbol headers: letter keys, mode switches, delete
     * keys, shift and space. It ends by setting lowercase labels through setCase.
     */
    private void setupLetterKeys(ViewGroup viewGroup)
    {
        // Only the dark theme changes these page backgrounds; the light theme keeps the layout's
        // own.
        for (String tag : KeyboardResources.PINGAN_LETTER_SIGN_LAYOUTS)
        {
            View v2 = findViewByName(viewGroup, tag);

            if (darkTheme)
            {
                v2.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                        "safekeyboard_image_bg_black"));
            }
        }

        // Keyboard title
        for (String tag : KeyboardResources.TITLE_LETTER_SIGN)
        {
            // Each header is searched separately, so each one's own exitText and titleText are
            // collected and wired.
            View v2 = findViewByName(viewGroup, tag);
            ViewGroup viewGroup2 = (ViewGroup) v2;

            TextView exitText = (TextView) findViewByName(viewGroup2, "exitText");
            exitText.setOnClickListener(this);
            TextView titleText = (TextView) findViewByName(viewGroup2, "titleText");

            exitTexts.add(exitText);
            titleTexts.add(titleText);

            // Modify a dark theme style
            if (darkTheme)
            {
                titleText.setTextColor(Color.WHITE);

                v2.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                        "safekeyboard_image_bg_black"));

                exitText.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                        "safekeyboard_image_title_exit_other_black"));
            }
            else
            {
                // In the light theme only the header background is set.
                v2.setBackgroundColor(Color.WHITE);
            }
        }

        // Registers each row named in LINE_ONE_TWO_LETTER with the letter page's first-row
        // container, using addLineContainer.
        LetterKeyBoardFirstLineContainer keyBoardFirstLineContainer = (LetterKeyBoardFirstLineContainer) findViewByName(viewGroup,
                "ll_linestart_letter");

        for (String tag : KeyboardResources.LINE_ONE_TWO_LETTER)
        {
            LetterKeyBoardNormalLineContainer keyBoardNormalLineContainer = (LetterKeyBoardNormalLineContainer) findViewByName(
                    viewGroup, tag);
            keyBoardFirstLineContainer.addLineContainer(keyBoardNormalLineContainer);
        }

        for (String tag : KeyboardResources.LETTER_BUTTON_IDS)
        {
            // The position in LETTER_BUTTON_IDS fixes each key's letter, because setCase labels
            // button i as 'a' plus i. For example, the third id shows c or C.
            Button btn = (Button) findViewByName(viewGroup, tag);
            btn.setOnClickListener(this);

            // Center the label on older platform versions
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                btn.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);

            // The list order is what setCase uses to assign letters.
            letterButtons.add(btn);

            if (darkTheme)
            {
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                        "selector_keyboard_btn_black"));
            }
        }

        for (String tag : KeyboardResources.MODE_SWITCH_IDS_ALL)
        {
            // Mode-switch buttons of the letter and symbol pages; onClick works out the target
            // page from each button's name.
            Button btn = (Button) findViewByName(viewGroup, tag);
            btn.setOnClickListener(this);

            if (darkTheme)
            {
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                        "selector_key_special_black"));
            }
        }

        for (String tag : KeyboardResources.DELETE_LETTER_SIGN)
        {
            // Each delete key on the letter and symbol pages goes through the same handleTouch
            // path as the digit delete key.
            LinearLayout linearDel = (LinearLayout) findViewByName(viewGroup, tag);
            linearDel.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    handleTouch(v, event);
                    return false;
                }
            });

            linearDel.setOnClickListener(this);

            if (darkTheme)
            {
                linearDel.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                        "selector_key_special_black"));
            }
        }

        for (String tag : KeyboardResources.IMAGE_LETTER_SIGN)
        {
            // Only the dark theme changes the delete icons.
            ImageView delIcon = (ImageView) findViewByName(viewGroup, tag);

            if (darkTheme)
            {
                delIcon.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                        "selector_key_del_black"));
            }
        }

        // Must be found before the setCase call below, because setCase changes this image.
        shiftIcon = (ImageView) findViewByName(viewGroup, "keyboard_shift");

        RelativeLayout linearshift = (RelativeLayout) findViewByName(viewGroup, "linearshift");
        // onClick toggles the case for this view, but only when a keyListener is set.
        linearshift.setOnClickListener(this);

        Button space = (Button) findViewByName(viewGroup, "btnSpace");
        space.setOnClickListener(this);

        // The letter page always starts in lowercase.
        setCase(ResourceType.SMALL);

        if (darkTheme)
        {
            linearshift.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                    "selector_key_special_black"));
            space.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                    "selector_keyboard_btn_black"));
            space.setTextColor(Color.WHITE);
        }
    }

    /**
     * Wires the symbol keys and symbol rows. Keys are looked up with getResourceId directly, which
     * gives the same id that mapResourceIds stored. Symbol labels are left as the layout gives
     * them.
     */
    private void setupSymbolKeys(ViewGroup viewGroup)
    {
        for (String id : KeyboardResources.SIGN_BUTTON_IDS)
        {
            // The symbol list order has no meaning to onClick, which reads each key's text when it
            // is pressed.
            Button btn0 = (Button) viewGroup.findViewById(KeyBoardUtils.getResourceId(context, ResourceType.ID, id));
            btn0.setOnClickListener(this);
            symbolButtons.add(btn0);

            if (darkTheme)
            {
                btn0.setTextColor(Color.WHITE);
                btn0.setBackgroundResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE,
                        "selector_keyboard_btn_black"));
            }
        }

        // Keyboard container
        LetterKeyBoardFirstLineContainer keyBoardFirstLineContainer = (LetterKeyBoardFirstLineContainer) findViewByName(viewGroup,
                "ll_linetow_sign");

        // The symbol page's rows are added to the ll_linetow_sign container.
        for (String tag : KeyboardResources.LINE_THREE_LAST_SIGN)
        {
            LetterKeyBoardNormalLineContainer keyBoardNormalLineContainer = (LetterKeyBoardNormalLineContainer) findViewByName(
                    viewGroup, tag);
            // The same addLineContainer call as on the letter page, here for the symbol rows.
            keyBoardFirstLineContainer.addLineContainer(keyBoardNormalLineContainer);
        }
    }

    /** Refreshes the digit key labels in a new random order**/
    public void refreshDigitLabels()
    {
        // A fresh array of the ten digits in order; fillRandomDigits reorders or overwrites them.
        String[] digits = new String[10];
        // Reads ten entries of digitButtons by index, so DIGIT_BUTTON_IDS must name at least ten
        // keys.
        for (int i = 0; i < digits.length; i++)
        {
            digits[i] = String.valueOf(i);
        }
        // Whatever order comes back is written to the keys by index. For example, if slot 0 now
        // holds "7", the first digit key shows 7.
        fillRandomDigits(digits);
        for (int i = 0; i < digits.length; i++)
        {
            // onClick sends a key's label text rather than its position, so the new labels decide
            // what each key types.
            Button btn = digitButtons.get(i);
            if (null != btn)
            {
                btn.setText(digits[i]);
            }
        }

    }

    /** Scrambling number keys**/
    public void fillRandomDigits(String[] digits)
    {
        // When there is a context and passKey is not empty, each character of the string from
        // NativeProtect.randomArrary fills one slot; for example, a string starting "40" puts "4"
        // in slot 0 and "0" in slot 1. Otherwise KeyBoardUtils.shuffle reorders the array. Any
        // exception is caught and ignored, so the array keeps whatever it held at that moment.
        // That includes a returned string longer than the array.
        try
        {
            if (null != context && !KeyBoardUtils.isEmpty(passKey))
            {

                String randomStr = NativeProtect.randomArrary(passKey);
                for (int i = 0; i < randomStr.length(); i++)
                {
                    digits[i] = randomStr.substring(i, i + 1);
                }
            }
            else
            {
                KeyBoardUtils.shuffle(digits);
            }
        }
        catch (Exception e)
        {
        }
    }

    /** Switches the letter keys and the shift icon between lower and upper case**/
    private void setCase(ResourceType state)
    {
        // Only CAPITAL and SMALL are handled; any other ResourceType leaves the labels and
        // capsLock unchanged.
        switch (state)
        {
            case CAPITAL:
                // Background image
                String hight = "icon_capital_press_white";
                if (darkTheme)
                {
                    hight = "icon_capital_press_black";
                }
                shiftIcon.setImageResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE, hight));

                // Button i gets the character 'A' plus i, so i = 0 gives A and i = 25 gives Z.
                for (int i = 0; i < this.letterButtons.size(); i++)
                {
                    letterButtons.get(i).setText(String.valueOf((char) (i + 'A')));
                }
                // onClick and showAtLocation read capsLock to decide whether to switch back to
                // lowercase.
                capsLock = true;

                SafeKeyBoardLogger.i2("Change to Capital letters");
                break;
            case SMALL:
                // Background image
                String normal = "icon_capital_normal_white";
                if (darkTheme)
                {
                    normal = "icon_capital_normal_black";
                }
                shiftIcon.setImageResource(KeyBoardUtils.getResourceId(context, ResourceType.DRAWABLE, normal));
                // The same mapping in lowercase: i = 0 gives a.
                for (int i = 0; i < letterButtons.size(); i++)
                {
                    letterButtons.get(i).setText(String.valueOf((char) (i + 'a')));
                }
                capsLock = false;

                SafeKeyBoardLogger.i2("Change to Small letters");
                break;
        }
    }

    /**
     * A linear scan using equals, so the array must not contain null entries.
     */
    private boolean containsString(String[] arr, String targetValue)
    {
        for (String s : arr)
        {
            if (s.equals(targetValue))
                return true;
        }
        return false;
    }

    /** To obtain ciphertext evaluation**/
    public String getInputString(String passKey)
    {
        // Uses the passKey argument rather than the field, and returns an empty string when there
        // is no context.
        if (null != context)
        {
            return NativeProtect.getInputString(context, passKey);
        }
        return "";
    }

    /**
     * keyboardType is only stored and returned; nothing else in this class reads it.
     */
    public int getKeyboardType()
    {
        return keyboardType;
    }

    public void setKeyboardType(int keyboardType)
    {
        this.keyboardType = keyboardType;
    }

    /**
     * ACTION_DOWN starts a new repeat thread, and every other action except an in-bounds
     * ACTION_MOVE clears touching, which ends that thread's loop.
     */
    private void handleTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                SafeKeyBoardLogger.d2("ACTION_DOWN");
                touching = true;
                // Replacing repeatTask also stops any earlier task, because its loop requires
                // repeatTask == this.
                repeatTask = new KeyRepeatTask();
                new Thread(repeatTask).start();
                // Size is measured at every press, because the three delete keys can differ in
                // size.
                touchWidth = v.getWidth();
                touchHeight = v.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                SafeKeyBoardLogger.d2("ACTION_MOVE");
                // Event coordinates are relative to the key. With a key 120 px wide, x = -5 or x =
                // 130 counts as leaving it.
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > touchWidth || event.getY() > touchHeight)
                {
                    // Finger left the key: treat it as released
                    touching = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                SafeKeyBoardLogger.d2("ACTION_UP");
                touching = false;
                break;
            default:
                touching = false;
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        // Reports the click to the CrashTrail instrumentation before it is handled.
        CrashTrail.getInstance().onClickEventEnter(view, SafeKeyBoardPopup.class);
        SafeKeyBoardLogger.e2("onclick");
        int id = view.getId();

        // There is no return in this branch, so execution continues into the checks below.
        if (digitKeyNames.indexOfKey(id) > -1)
        {
            // Digital keyboard number touch response
            if (keyListener != null)
            {
                KeyEvent event = null;
                // The visible label is read, and after refreshDigitLabels it may not match the
                // key's position.
                String number = ((Button) view).getText().toString();
                event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STAR);// Key code 17 is sent for every typed character
                keyListener.onKeyDownBtn(event);
                if (null != context)
                {
                    // Only NativeProtect receives the actual digit, together with passKey; the
                    // listener gets just the star event.
                    NativeProtect.appendPassString(context, number, passKey);
                }
            }
        }

        // In digit-only mode, exitText is the only control key acted on; switch and delete clicks
        // do nothing here.
        if (digitOnly)
        {
            if ((controlKeyNames.indexOfKey(id) > -1))
            {
                String name = controlKeyNames.get(id);
                // Exit key
                if (name.equals("exitText"))
                {
                    if (null != exitListener)
                    {
                        exitListener.onKeyExitBtn();
                    }
                }
            }
        }
        else
        {
            // Letters and symbols are handled the same way. The method returns early only when
            // keyListener is set.
            if ((letterKeyNames.indexOfKey(view.getId()) > -1) || (symbolKeyNames.indexOfKey(view.getId()) > -1))
            {
                // Letter / symbol keyboard touch response
                if (keyListener != null)
                {
                    KeyEvent event = null;
                    String character = ((Button) view).getText().toString();
                    event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STAR);
                    keyListener.onKeyDownBtn(event);
                    if (null != context)
                    {
                        // The label text, which is upper or lower case depending on setCase, is
                        // appended to NativeProtect's input for passKey.
                        NativeProtect.appendPassString(context, character, passKey);
                    }
                    return;
                }
            }
            if ((controlKeyNames.indexOfKey(id) > -1))
            {
                String name = controlKeyNames.get(id);
                // Page types passed to switchListener are 1 for digits, 0 for letters and 2 for
                // symbols.
                if (containsString(KeyboardResources.MODE_SWITCH_IDS_DIGIT, name))
                {
                    // Switch digit keyboard keyboard control keys
                    if (switchListener != null)
                    {
                        // The digit labels are reshuffled each time this button opens the digit
                        // page, but only when a switchListener is set.
                        refreshDigitLabels();
                        switchListener.onSwitchKeyBoard(1);

                    }
                }
                else if (containsString(KeyboardResources.MODE_SWITCH_IDS_LETTER, name))
                {
                    // Switch letter keyboard keyboard control keys
                    if (switchListener != null)
                    {
                        switchListener.onSwitchKeyBoard(0);
                    }
                    // Default not upper-case character
                    if (capsLock)
                    {
                        // Returning to the letter page always drops caps, whether or not a
                        // switchListener is set.
                        setCase(ResourceType.SMALL);
                    }
                }
                else if (containsString(KeyboardResources.MODE_SWITCH_IDS_SIGN, name))
                {
                    // Switch symbols keyboard keyboard control keys
                    if (switchListener != null)
                    {
                        switchListener.onSwitchKeyBoard(2);
                    }
                }
                else if (name.equals("linearshift"))
                {
                    // The distinction between capital and lowercase control keys response
                    if (keyListener != null)
                    {
                        // Each click flips the case, but the toggle needs keyListener even though
                        // it sends no event.
                        if (capsLock)
                        {
                            setCase(ResourceType.SMALL);
                        }
                        else
                        {
                            setCase(ResourceType.CAPITAL);
                        }
                    }
                }
                else if (name.equals("btnSpace"))
                {
                    // Space key response
                    if (keyListener != null)
                    {
                        KeyEvent event = null;
                        event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STAR);
                        keyListener.onKeyDownBtn(event);
                        if (null != context)
                        {
                            // A space is appended to NativeProtect's input, while the listener
                            // gets the same star event as for any typed character.
                            NativeProtect.appendPassString(context, " ", passKey);
                        }
                    }
                }
                else if (name.equals("exitText"))
                {
                    if (null != exitListener)
                    {
                        // The exit view of every page header arrives here, since all of them share
                        // the exitText id.
                        exitListener.onKeyExitBtn();

                    }
                }
            }
        }
    }

    /** Repeats the delete key while it is held down**/
    @SuppressLint("HandlerLeak")
    private Handler deleteHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Acts only on the 300 messages sent by KeyRepeatTask, and only when a keyListener is
            // set.
            if (msg.what == 300 && keyListener != null)
            {
                KeyEvent event = null;
                event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                // The listener gets a KEYCODE_DEL event while NativeProtect removes from the
                // stored input. context is passed here without a null check.
                keyListener.onKeyDownBtn(event);
                NativeProtect.deletePassString(context, passKey);
            }
        }
    };

    /**
     * Sends one delete at once, the next after 500 ms, then one every 50 ms. Held for one second,
     * that gives deletes at 0, 500, 550, and so on up to 1000 ms, about 12 in all.
     */
    class KeyRepeatTask implements Runnable
    {
        private boolean firstDelay = true;

        @Override
        public void run()
        {
            // touching and repeatTask are volatile, so changes made by handleTouch on the UI
            // thread are seen by this loop.
            while (touching && repeatTask == this)
            {
                // Sending through the Handler runs the delete on the Handler's thread, not on this
                // worker thread.
                deleteHandler.sendEmptyMessage(300);
                try
                {
                    // The first delay is longer, so a short tap deletes only once.
                    if (firstDelay)
                    {
                        Thread.sleep(500);
                        firstDelay = false;
                    }
                    else
                    {
                        Thread.sleep(50);
                    }
                }
                catch (InterruptedException e)
                {
                }
            }
        }

    };

    /**
     * Each new showing resets the keyboard to the letter page in lowercase, but only when a
     * switchListener is set. Calls made while already showing are ignored.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        if (!showing)
        {
            if (!digitOnly)
            {
                if (null != switchListener)
                {
                    switchListener.onSwitchKeyBoard(0);

                    // Default not upper-case character
                    if (capsLock)
                    {
                        setCase(ResourceType.SMALL);
                    }
                }
            }

            // The popup is shown before visibilityListener is told, and showing is set only after
            // both.
            super.showAtLocation(parent, gravity, x, y);

            if (null != visibilityListener)
            {
                visibilityListener.show();
            }
            showing = true;
        }
    }

    @Override
    public void dismiss()
    {
        // Only a popup that is showing is dismissed and reported, so calling dismiss twice fires
        // hide once.
        if (showing)
        {
            super.dismiss();

            if (null != visibilityListener)
            {
                visibilityListener.hide();
            }

            showing = false;
        }
    }

    /** Set up keyboard listening**/
    public void setKeyDownListener(KeyDownListener keyListener)
    {
        this.keyListener = keyListener;
    }

    /** Exit listener**/
    public void setExitListener(ExitListener exitListener)
    {
        this.exitListener = exitListener;
    }

    /** Switch keyboard listener**/
    public void setSwitchListener(SwitchListener switchListener)
    {
        this.switchListener = switchListener;
    }

    /** Set up keyboard listening**/
    public interface KeyDownListener
    {
        /**
         * Receives only KEYCODE_STAR for typed input or KEYCODE_DEL for deletes, never the
         * character itself.
         */
        void onKeyDownBtn(KeyEvent event);
    }

    /** Switch keyboard listener**/
    public interface SwitchListener
    {
        /**
         * Receives 0 for the letter page, 1 for the digit page and 2 for the symbol page.
         */
        void onSwitchKeyBoard(int type);
    }

    /** Exit listeners**/
    public interface ExitListener
    {
        /**
         * Called for the exit view of any page header.
         */
        void onKeyExitBtn();
    }

    /** Clean up ciphertext**/
    public void clearPassword()
    {
        if (null != context)
        {
            // Passes only passKey, so it clears whatever NativeProtect holds under the current
            // key.
            NativeProtect.deleteAllString(context, passKey);
        }
    }

    /** Set the maximum length of cryptographic evaluation**/
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
        // Non-positive values are stored here but are not passed to NativeProtect.
        if (maxLength > 0)
        {
            // Uses the field passKey, so a later setPassKey call does not carry this limit over in
            // this class.
            NativeProtect.setMaxLength(context, passKey, maxLength);
        }
    }

    /** Setting Identification Key**/
    public void setPassKey(String passKey)
    {
        // Later NativeProtect calls use the new key; the input stored under the old key is not
        // cleared here.
        this.passKey = passKey;
    }

    /** Access to the input box**/
    public EditText getEditText()
    {
        return editText;
    }

    /** Input box**/
    public void setEditText(EditText editText)
    {
        this.editText = editText;
    }

    /** To generate a virtual click-Key Events**/
    private KeyEvent createKeyEvent(int key)
    {
        // Builds an ACTION_DOWN event for the given key with zero times, zero repeats and
        // META_SHIFT_ON set.
        return new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, key, 0, KeyEvent.META_SHIFT_ON);
    }

    /**
     * show is called after the popup appears and hide after it is dismissed, each only when the
     * showing flag changes.
     */
    public interface VisibilityListener
    {
        void show();

        void hide();
    }

    public void setVisibilityListener(VisibilityListener visibilityListener)
    {
        this.visibilityListener = visibilityListener;
    }

    public void setDigitOnly(boolean digitOnly)
    {
        // Changes only the flag. Views wired in the constructor stay as they are, while onClick
        // and showAtLocation switch branches from now on.
        this.digitOnly = digitOnly;
    }
}
