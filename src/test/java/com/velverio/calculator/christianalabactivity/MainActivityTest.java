/*
 * Drives MainActivity by clicking its key views and reading the display (edit_input) and history
 * (result) texts, and calls evaluate directly. Other tests inspect the SoundPool inside the
 * SoundManager singleton, the "calculator" shared preferences, and the rating, upgrade and exit
 * dialogs. Helpers act on the fields the latest open() set. Preferences persist across open()
 * calls within one test, so saved flags and launch state carry over.
 */
package com.velverio.calculator.christianalabactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cl.calculator.free.R;
import com.velverio.calculator.sound.SoundManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Each character of KEYS is typed by the view at the same place in KEY_IDS. */
    private static final String KEYS = "0123456789+-×÷.%=±<C";
    /**
     * A character outside KEYS makes indexOf return -1, and the lookup throws
     * ArrayIndexOutOfBoundsException; × sits at index 12 in both, so it clicks iv_cheng.
     */
    private static final int[] KEY_IDS = {R.id.iv_0, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5,
            R.id.iv_6, R.id.iv_7, R.id.iv_8, R.id.iv_9, R.id.iv_jia, R.id.iv_jian, R.id.iv_cheng, R.id.iv_chu,
            R.id.iv_dian, R.id.iv_baifen, R.id.iv_deng, R.id.iv_fu, R.id.iv_delete, R.id.iv_c};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void clearConfig() {
        // System properties outlive a test, so a config set by upgradePromptOpensStorePage would
        // otherwise reach the next test's activity through the client stub.
        System.clearProperty("client.config");
    }

    private MainActivity open() {
        // setup() runs the launch through resume, so each call is a fresh launch for the rating
        // and upgrade prompts; earlier activities are left undestroyed.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /**
     * An empty string clicks nothing and only reads the display.
     */
    private String type(String keys) {
        for (char key : keys.toCharArray()) {
            activity.findViewById(KEY_IDS[KEYS.indexOf(key)]).performClick();
        }
        return text(R.id.edit_input);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("calculator", Context.MODE_PRIVATE);
    }

    private ShadowSoundPool sounds() {
        // Reads the private soundPool field of the current singleton; after destroy, getInstance
        // gives a new instance, so capture the shadow first.
        return shadowOf((SoundPool) ReflectionHelpers.getField(SoundManager.getInstance(), "soundPool"));
    }

    private void idle(long millis) {
        // Advances the main looper clock, running posted work due within millis, such as queued
        // result speech.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int voiceIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.voice)).getDrawable()).getCreatedFromResId();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dismissed dialog, so the isShowing check is what turns
        // it into null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void opensScreenWithSavedVoiceIcon() {
        // Stored before open() so the new activity starts with voice off.
        prefs().edit().putBoolean("voiceFlag", false).commit();
        open();
        assertEquals(activity.getStatusBarHeight(activity), activity.view_tzl.getLayoutParams().height);
        assertEquals(R.drawable.voice_off, voiceIcon());
        assertNull(dialog());
        assertEquals("", type(""));
    }

    @Test
    public void typesNumbersByTheirRules() {
        open();
        assertEquals("0", type("00"));
        // A leading point gets a 0 before it, and a second point in one number is ignored.
        assertEquals("0.5", type(".5."));
        // Typing carries on from the previous display; the repeated point after 2 is ignored.
        assertEquals("0.5+2.", type("+2.."));
        type("C");
        // The sixteenth digit is ignored, leaving 15.
        assertEquals("123456789012345", type("1234567890123456"));
    }

    @Test
    public void replacesTrailingOperatorAndContinuesResult() {
        open();
        assertEquals("", type("+"));
        // × replaces the trailing +, giving 3× rather than 3+×.
        assertEquals("3×", type("3+×"));
        assertEquals("7×6", type("C7×6"));
        type("=");
        // After =, an operator continues from the result 42 instead of starting over.
        assertEquals("42-", type("-"));
    }

    @Test
    public void percentDividesByHundred() {
        open();
        assertEquals("", type("%"));
        assertEquals("50%", type("50%"));
        assertEquals("0.5", type("="));
        // A number after % multiplies it: 50% then 20 is 0.5×20, which is 10.
        assertEquals("10", type("C50%20="));
    }

    @Test
    public void negateWrapsFlipsAndUnwraps() {
        open();
        // ± wraps the last number as (-45), and a second ± unwraps it.
        assertEquals("3+(-45)", type("3+45±"));
        assertEquals("3+45", type("±"));
        // With a trailing +, ± flips it to - and back; a trailing × is left unchanged.
        assertEquals("3-", type("C3+±"));
        assertEquals("3+", type("±"));
        assertEquals("3×", type("C3×±"));
        // After =, the result 42 is wrapped, and = on (-42) gives -42.
        assertEquals("(-42)", type("C7×6=±"));
        assertEquals("-42", type("="));
    }

    @Test
    public void deleteRemovesLastCharacterOrWrapper() {
        open();
        // Delete removes the whole (-45) wrapper at once, then single digits.
        assertEquals("3+45", type("3+45±<"));
        assertEquals("3+4", type("<"));
    }

    @Test
    public void clearEmptiesDisplayAndHistory() {
        open();
        type("7×6=C");
        assertEquals("", text(R.id.edit_input));
        assertEquals("", text(R.id.result));
    }

    @Test
    public void equalsEvaluatesAndShowsHistory() {
        open();
        assertEquals("42", type("7×6="));
        assertEquals("7×6", text(R.id.result));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.s48), ((TextView) activity.findViewById(R.id.edit_input)).getTextSize(), 0);
        // A second = keeps 42 and does not repeat the last operation.
        assertEquals("42", type("="));
        // × binds tighter than +: 2+(3×4) is 14, not 20.
        assertEquals("14", type("C2+3×4="));
        // A trailing + gets a 0 operand, shown in history as 3+0; a trailing × also leaves 3.
        assertEquals("3", type("C3+="));
        assertEquals("3+0", text(R.id.result));
        assertEquals("3", type("C3×="));
        // 5, ± and 3 give (-5)3, evaluated as (-5)×3, which is -15.
        assertEquals("-15", type("C5±3="));
        assertEquals("(-5)3", text(R.id.result));
        assertEquals("ERROR", type("C5÷0="));
        assertEquals("9999800001", type("C99999×99999="));
        // After 200 ms of looper time, the history size is half of s38.
        idle(200);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.s38) / 2, ((TextView) activity.findViewById(R.id.result)).getTextSize(), 0);
    }

    @Test
    public void evaluateRules() {
        open();
        // Parentheses are honored; results come back as Java number strings, so 1÷3 is 0.33333334
        // and large or tiny values use E notation.
        assertEquals("20", activity.evaluate(new StringBuilder("(2+3)×4")));
        assertEquals("0.33333334", activity.evaluate(new StringBuilder("1÷3")));
        assertEquals("6.0E-5", activity.evaluate(new StringBuilder("2.0E-5×3")));
        assertEquals("-1.0E20", activity.evaluate(new StringBuilder("(-9999999999)×9999999999")));
        // A malformed number throws NumberFormatException, and an unmatched ) throws a
        // RuntimeException, both reaching the caller.
        assertThrows(NumberFormatException.class, () -> activity.evaluate(new StringBuilder("1.2.3")));
        assertThrows(RuntimeException.class, () -> activity.evaluate(new StringBuilder("3)")));
    }

    @Test
    public void voiceToggleIsSavedAndStopsQueuedSounds() {
        open();
        assertEquals(R.drawable.voice_on, voiceIcon());
        type("7×6=");
        // Turning voice off after = cancels the queued result speech, so en4 is never played even
        // after two seconds.
        activity.findViewById(R.id.voice).performClick();
        idle(2000);
        assertFalse(sounds().wasResourcePlayed(R.raw.en4));
        assertEquals(R.drawable.voice_off, voiceIcon());
        assertFalse(prefs().getBoolean("voiceFlag", true));
        type("1");
        assertFalse(sounds().wasResourcePlayed(R.raw.en1));
        // A fresh activity reads the saved flag.
        open();
        assertEquals(R.drawable.voice_off, voiceIcon());
    }

    @Test
    public void eachKeyPlaysItsClip() {
        open();
        // % and ± are not typed, so their sounds go unchecked; the entry name labels a failing
        // clip.
        type("1234567890.+-×÷<=C");
        int[] clips = {R.raw.en0, R.raw.en1, R.raw.en2, R.raw.en3, R.raw.en4, R.raw.en5, R.raw.en6, R.raw.en7,
                R.raw.en8, R.raw.en9, R.raw.enpoint, R.raw.enplus, R.raw.ensubtract, R.raw.enmultiply,
                R.raw.endivide, R.raw.endelete, R.raw.enequal, R.raw.enclear};
        for (int clip : clips) {
            assertTrue(activity.getResources().getResourceEntryName(clip), sounds().wasResourcePlayed(clip));
        }
    }

    @Test
    public void equalsSpeaksResultOneCharacterAfterAnother() {
        open();
        // = plays its clip at once and speaks the result a digit at a time: 4 is due by 480 ms,
        // and 2 only after a further 215.
        type("7×6=");
        assertTrue(sounds().wasResourcePlayed(R.raw.enequal));
        assertFalse(sounds().wasResourcePlayed(R.raw.en4));
        idle(480);
        assertTrue(sounds().wasResourcePlayed(R.raw.en4));
        assertFalse(sounds().wasResourcePlayed(R.raw.en2));
        idle(215);
        assertTrue(sounds().wasResourcePlayed(R.raw.en2));

        // C cancels speech still queued for 81; en8 is checked because no earlier key or result
        // here played it.
        type("C9×9=");
        type("C");
        idle(2000);
        assertFalse(sounds().wasResourcePlayed(R.raw.en8));
    }

    @Test
    public void ratingPromptOnLaunchesTwoToFour() {
        // Launch one has no prompt; on launch two, cha closes it without saving; launch three
        // prompts again and no saves isHasComment, so launch four is quiet.
        open();
        assertNull(dialog());
        open();
        click(dialog(), R.id.cha);
        assertNull(dialog());
        open();
        click(dialog(), R.id.no);
        assertTrue(prefs().getBoolean("isHasComment", false));
        open();
        assertNull(dialog());

        // With isComment at 3, the next open still prompts and ok saves the flag; after that, no
        // prompt comes even with the flag cleared.
        prefs().edit().putBoolean("isHasComment", false).putInt("isComment", 3).commit();
        open();
        click(dialog(), R.id.ok);
        assertTrue(prefs().getBoolean("isHasComment", false));
        prefs().edit().putBoolean("isHasComment", false).commit();
        open();
        assertNull(dialog());
    }

    @Test
    public void upgradePromptOpensStorePage() {
        System.setProperty("client.config", "{\"version\":1}");
        open();
        // Version 1 gives no prompt and version 2 does; no only closes it, so the next launch asks
        // again, and ok opens the web store page because no store app is installed.
        assertNull(dialog());
        System.setProperty("client.config", "{\"version\":2}");
        open();
        click(dialog(), R.id.no);
        assertNull(dialog());
        open();
        click(dialog(), R.id.ok);
        assertNull(dialog());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.cl.calculator.free", intent.getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        open();
        // no and cha both close the exit dialog and keep the activity; only yes finishes it.
        activity.onBackPressed();
        click(dialog(), R.id.no);
        assertNull(dialog());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(dialog(), R.id.cha);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(dialog(), R.id.yes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingStopsAndReleasesSounds() {
        open();
        type("7×6=");
        // The pool and singleton are captured before destroy, which stops the queued speech and
        // makes getInstance build a new instance.
        ShadowSoundPool pool = sounds();
        SoundManager speaker = SoundManager.getInstance();
        controller.pause().stop().destroy();
        idle(2000);
        assertFalse(pool.wasResourcePlayed(R.raw.en4));
        assertNotSame(speaker, SoundManager.getInstance());
    }
}
