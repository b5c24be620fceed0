/*
 * MainActivity runs a four-function calculator screen. Button taps arrive in onClick, which edits
 * the StringBuilder expressionSB; refreshInput then mirrors it into the input field with the
 * operators in an accent color. The equals key passes the text to evaluate, a recursive-descent
 * parser that returns a formatted number, and any failure is shown as ERROR. historySB keeps the
 * entered expression so it can be shown above the result once expressionSB has been replaced.
 * Spoken feedback goes through the SoundManager singleton, and its on/off flag, the launch count
 * and the rating state persist in the "calculator" preferences, which onCreate reads to choose
 * between an upgrade dialog and a rating prompt.
 */
package com.velverio.calculator.christianalabactivity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.client.b;
import com.velverio.calculator.sound.SoundManager;
import com.velverio.calculator.sound.StoreLauncher;
import com.cl.calculator.free.R;

import org.json.JSONObject;

public class MainActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView iv_1;
    private TextView iv_2;
    private TextView iv_3;
    private TextView iv_4;
    private TextView iv_5;
    private TextView iv_6;
    private TextView iv_7;
    private TextView iv_8;
    private TextView iv_9;
    private TextView iv_jia;
    private TextView iv_jian;
    private TextView iv_cheng;
    private TextView iv_chu;
    private TextView iv_deng;
    private TextView iv_0;
    private TextView iv_dian;
    private ImageView iv_delete;
    private TextView iv_c;
    private TextView iv_fu;
    private TextView iv_baifen;
    private ImageView voice;
    private VelveRioTypefaceEditText edit_input;
    private TextView result;
    private boolean lastNumberNotNegated;//最后一个数是否未被取负
    /**
     * Scratch copy of the text after the last operator. isLastNumberFull and the negation branch
     * both overwrite it, so it has no meaning between calls.
     */
    private String lastNumber;
    /**
     * The string evaluate actually parses, after % and E have been rewritten. The anonymous parser
     * reads it through this field, so it must be assigned before parse() runs.
     */
    private String lastExpression;
    /**
     * After equals it holds the result followed by "=". appendDigit treats that marker as a reason
     * to start over, while appendOperator and negation strip it to continue from the result.
     */
    private StringBuilder expressionSB;//运算式

    private boolean paused;//判定是否从后台切回前台
    /**
     * Shared by the upgrade, rating and exit dialogs. Each of them reassigns it, and every button
     * listener dismisses whatever it refers to at the time of the click.
     */
    private AlertDialog alertDialog;
    private StringBuilder historySB;//显示给用户看的

    /**
     * Loaded from the preference key voiceFlag, which defaults to true. Each sound request in this
     * class checks it first.
     */
    private boolean voiceFlag;

    private Handler mHandler;

    private SharedPreferences sp;
    private int launchCount;
    private boolean isHasComment;
    private SoundManager speaker;
    private int nativeVersion;
    private int newVersion;
    /**
     * Sets up the window, the dialogs chosen by version and launch count, the keypad bindings, the
     * voice icon and the sound player, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The fullscreen flag must be applied before setContentView so the layout is measured
        // without the status bar.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        mHandler = new Handler();
        lastNumberNotNegated = true;
        expressionSB = new StringBuilder();
        historySB = new StringBuilder();
        // The returned text is parsed below as JSON, and its integer "version" field is compared
        // with the installed versionCode.
        String content = b.f();
        // Both versions default to 1, so a failed read leaves a comparison that normally shows no
        // upgrade dialog.
        nativeVersion = 1;
        newVersion = 1;
        // One try covers both reads. If the package lookup throws, the JSON is never parsed, and
        // both values keep whatever they held when the exception happened.
        try {
            nativeVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            JSONObject js = new JSONObject(content);
            newVersion = js.getInt("version");
        } catch (Exception e) {
            e.printStackTrace();
        }

        sp = getSharedPreferences("calculator", MODE_PRIVATE);
        // When an upgrade is offered, the rating logic is skipped entirely, so launchCount is not
        // incremented on those launches.
        if (newVersion > nativeVersion) {
            showUpgradeDialog();
        } else {
            // The launch counter is stored under the key isComment. It is separate from the
            // isHasComment boolean that ends the prompt.
            launchCount = sp.getInt("isComment", 0);
            isHasComment = sp.getBoolean("isHasComment", false);
            // launchCount counts launches before this one, so the rating prompt appears on the 2nd
            // to 4th launch unless ok or no has been pressed. Closing with cha records nothing, so
            // the prompt can return on the next launch in that range.
            if (launchCount > 0 && launchCount <= 3 && !isHasComment) {
                showRatingDialog();
            }
            launchCount++;
            // commit writes synchronously, so the new count is on disk before the rest of startup
            // continues.
            sp.edit().putInt("isComment", launchCount).commit();
        }
        b.a("主页面", "启动次数", "", 1);
        // bindViews must run before setClickListeners and the voice icon update, since both
        // dereference the bound fields.
        bindViews();
        setClickListeners();
        voiceFlag = sp.getBoolean("voiceFlag", true);
        if (voiceFlag) {
            voice.setImageResource(R.drawable.voice_on);
        } else {
            voice.setImageResource(R.drawable.voice_off);
        }
        // speaker is assigned only after the voice state is known. Every playSound call is guarded
        // by voiceFlag, so a false flag never reaches the player.
        speaker = SoundManager.getInstance();
        speaker.init(this);

    }

    /**
     * Builds the praise dialog. show() is called before setContentView(rootView), so the custom
     * layout replaces the dialog content once the window exists. Touches outside are ignored,
     * which leaves the layout buttons and the back key as the ways to close it.
     */
    private void showRatingDialog() {
        View rootView = View.inflate(this, R.layout.praise, null);
        TextView ok = rootView.findViewById(R.id.ok);
        TextView no = rootView.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.edit().putBoolean("isHasComment", true).commit();
                b.e();
                alertDialog.dismiss();
            }
        });

        rootView.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.edit().putBoolean("isHasComment", true).commit();
                alertDialog.dismiss();
            }
        });
        // The builder's default content is never used; only the themed window from
        // R.style.add_dialog is kept.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.add_dialog);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.setContentView(rootView);
    }

    /**
     * Builds the upgrade dialog. ok opens the store page for this package name through
     * StoreLauncher and then dismisses. no and cha only dismiss and store nothing, so the dialog
     * reappears on each launch while newVersion exceeds nativeVersion.
     */
    private void showUpgradeDialog() {
        View rootView = View.inflate(this, R.layout.upgrade, null);
        TextView ok = rootView.findViewById(R.id.ok);
        TextView no = rootView.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreLauncher.openStore(MainActivity.this, getPackageName());
                alertDialog.dismiss();
            }
        });
        rootView.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.add_dialog);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.setContentView(rootView);
    }

    /**
     * Caches every keypad view, the input field, the result line and the voice toggle. Each ID
     * must exist in activity_main or later calls fail on null.
     */
    private void bindViews() {

        iv_0 = findViewById(R.id.iv_0);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);
        iv_5 = findViewById(R.id.iv_5);
        iv_6 = findViewById(R.id.iv_6);
        iv_7 = findViewById(R.id.iv_7);
        iv_8 = findViewById(R.id.iv_8);
        iv_9 = findViewById(R.id.iv_9);
        iv_jia = findViewById(R.id.iv_jia);
        iv_jian = findViewById(R.id.iv_jian);
        iv_cheng = findViewById(R.id.iv_cheng);
        iv_chu = findViewById(R.id.iv_chu);
        iv_delete = findViewById(R.id.iv_delete);
        iv_fu = findViewById(R.id.iv_fu);
        iv_baifen = findViewById(R.id.iv_baifen);
        iv_dian = findViewById(R.id.iv_dian);
        iv_c = findViewById(R.id.iv_c);
        iv_deng = findViewById(R.id.iv_deng);
        edit_input = findViewById(R.id.edit_input);
        result = findViewById(R.id.result);
        voice = findViewById(R.id.voice);

    }


    /**
     * Routes every key and the voice icon to this activity's onClick, which dispatches on the view
     * ID.
     */
    private void setClickListeners() {
        iv_0.setOnClickListener(this);
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);
        iv_6.setOnClickListener(this);
        iv_7.setOnClickListener(this);
        iv_8.setOnClickListener(this);
        iv_9.setOnClickListener(this);
        iv_jia.setOnClickListener(this);
        iv_jian.setOnClickListener(this);
        iv_cheng.setOnClickListener(this);
        iv_chu.setOnClickListener(this);
        iv_deng.setOnClickListener(this);
        iv_dian.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_fu.setOnClickListener(this);
        iv_baifen.setOnClickListener(this);

        iv_c.setOnClickListener(this);
        voice.setOnClickListener(this);
    }

    /**
     * Central key handler. Each branch edits expressionSB, points historySB at it where needed,
     * redraws the input and optionally plays a sound.
     */
    @Override
    public void onClick(View v) {
        // The two flags make the haptic pulse fire even when the user or the view has disabled
        // haptic feedback.
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        int id = v.getId();

        switch (id) {

            // × and ÷ must be the same glyphs that parseTerm eats, or evaluation rejects the
            // expression.
            case R.id.iv_jia:
                appendOperator("+");
                speakPlus();
                break;
            case R.id.iv_jian:
                appendOperator("-");
                speakMinus();
                break;
            case R.id.iv_cheng:
                appendOperator("×");
                if (voiceFlag) {
                    speaker.playSound("×");
                }
                break;
            case R.id.iv_chu:
                appendOperator("÷");
                if (voiceFlag) {
                    speaker.playSound("÷");
                }
                break;
            case R.id.iv_1:

                appendDigit("1");
                break;
            case R.id.iv_2:
                appendDigit("2");
                break;
            case R.id.iv_3:
                appendDigit("3");
                break;

            case R.id.iv_4:
                appendDigit("4");
                break;

            case R.id.iv_5:
                appendDigit("5");
                break;

            case R.id.iv_6:
                appendDigit("6");
                break;

            case R.id.iv_7:
                appendDigit("7");
                break;

            case R.id.iv_8:
                appendDigit("8");
                break;

            case R.id.iv_9:
                appendDigit("9");
                break;

            // Zero guard. With two or more characters, a 0 is appended only if some character in
            // the whole expression is not '0'. With one character, a lone "0" is refused.
            // Examples: "12" becomes "120", "0" stays "0", and "" becomes "0".
            case R.id.iv_0:
                if (expressionSB.length() > 1) {
                    int i = 0;
                    // The loop stops at the first non-zero character and returns right after
                    // appending, so the trailing break is skipped in that case.
                    for (; i < expressionSB.length(); i++) {
                        if ('0' != (expressionSB.toString().charAt(i))) {
                            appendDigit("0");
                            return;
                        }
                    }
                } else {
                    if (expressionSB.length() != 0) {
                        if ('0' == expressionSB.toString().charAt(0)) {
                            return;
                        } else {
                            appendDigit("0");
                        }
                    } else {
                        appendDigit("0");
                    }
                }

                break;
            // A percent sign is accepted only directly after a digit. evaluate later rewrites it
            // into a division by 100.
            case R.id.iv_baifen:
                if (expressionSB.length() != 0) {
                    char lastChar = expressionSB.charAt(expressionSB.length() - 1);
                    if (lastChar >= '0' && lastChar <= '9') {
                        expressionSB.append("%");
                        // historySB and expressionSB now share one builder, so later edits show
                        // through historySB until expressionSB is replaced.
                        historySB = expressionSB;
                        edit_input.setText(expressionSB);
                        edit_input.setSelection(edit_input.getText().length());
                        refreshInput();
                    }
                }
                break;
            // The sound plays even when no point is added.
            case R.id.iv_dian:
                if (voiceFlag) {
                    speaker.playSound(".");
                }
                if (expressionSB.length() != 0) {
                    // A point can follow only a digit, so "3+" or "(-4)" followed by "." stays
                    // unchanged.
                    if ('0' == (expressionSB.charAt(expressionSB.length() - 1)) || '1' == (expressionSB.charAt(expressionSB.length() - 1)) || '2' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                            '3' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                            '4' == (expressionSB.charAt(expressionSB.length() - 1)) || '5' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                            '6' == (expressionSB.charAt(expressionSB.length() - 1)) || '7' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                            '8' == (expressionSB.charAt(expressionSB.length() - 1)) || '9' == (expressionSB.charAt(expressionSB.length() - 1))) {
                        // Finds the start of the current number from the last operator. A point is
                        // added only if the last point lies before that operator or there is none.
                        // Examples: "3.5+2" becomes "3.5+2.", "3.5" is unchanged, and "12" becomes
                        // "12.".
                        int jia = expressionSB.lastIndexOf("+");
                        int jian = expressionSB.lastIndexOf("-");
                        int cheng = expressionSB.lastIndexOf("×");
                        int chu = expressionSB.lastIndexOf("÷");
                        int dian = expressionSB.lastIndexOf(".");
                        int index = 0;
                        if (jia > index) {
                            index = jia;
                        }
                        if (jian > index) {
                            index = jian;
                        }
                        if (cheng > index) {
                            index = cheng;
                        }
                        if (chu > index) {
                            index = chu;
                        }
                        if (dian < index || dian == -1) {
                            expressionSB.append(".");
                        }
                    }
                    // This redraw runs even when no point was appended.
                    historySB = expressionSB;
                    edit_input.setText(expressionSB);
                    edit_input.setSelection(edit_input.getText().length());
                    refreshInput();
                }
                break;
            // Backspace. If the text ends with ")", it removes the "(-" and ")" of the negation
            // wrapper instead of one character, so "3+(-45)" returns to "3+45" and negation
            // resets. On a shown result such as "42=", it removes the "=" first.
            case R.id.iv_delete:
                if (voiceFlag) {
                    speaker.playSound("DELETE");
                }
                if (expressionSB.length() > 0) {
                    if (")".equals(expressionSB.substring(expressionSB.length() - 1, expressionSB.length()))) {
                        lastNumberNotNegated = true;
                        int lastIndex = expressionSB.toString().lastIndexOf("(-");
                        expressionSB.delete(lastIndex, lastIndex + 2);

                        int lastIndex2 = expressionSB.toString().lastIndexOf(")");
                        expressionSB.delete(lastIndex2, lastIndex2 + 1);
                    } else {
                        expressionSB.delete(expressionSB.length() - 1, expressionSB.length());
                    }
                    historySB = expressionSB;
                    edit_input.setText(expressionSB);
                    refreshInput();
                }

                break;
            // Fresh builders for both fields end the aliasing between expressionSB and historySB,
            // so the history line is cleared too.
            case R.id.iv_c:
                lastNumberNotNegated = true;
                expressionSB = new StringBuilder();
                historySB = new StringBuilder();
                edit_input.setText("");
                result.setText("");
                refreshInput();
                if (voiceFlag) {
                    speaker.playSound("CLR");
                }

                break;
            case R.id.iv_deng:
                // A result still carries its trailing "=", so pressing equals again does nothing
                // until the expression is edited. This includes "ERROR=".
                if (expressionSB.toString().contains("=")) {
                    return;
                }
                lastNumberNotNegated = true;
                // Pads a trailing operator with its identity value so the expression still parses.
                // "8+" evaluates as "8+0" and "8×" as "8×1".
                if (expressionSB.length() != 0) {
                    if ('+' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                            '-' == (expressionSB.charAt(expressionSB.length() - 1))) {
                        expressionSB.append("0");
                    } else if ('×' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                            '÷' == (expressionSB.charAt(expressionSB.length() - 1))) {
                        expressionSB.append("1");
                    }
                    // historySB keeps pointing at the entered builder because expressionSB is
                    // replaced by the result below. So the history line shows the
                    // expression, including any 0 or 1 padding added above.
                    historySB = expressionSB;
                    // Inserts an explicit × between a closing bracket and a following digit, so
                    // "(-2)3" is evaluated as "(-2)×3".
                    String exp = expressionSB.toString().replace(")0", ")×0")
                            .replace(")1", ")×1").replace(")2", ")×2")
                            .replace(")3", ")×3").replace(")4", ")×4")
                            .replace(")5", ")×5").replace(")6", ")×6")
                            .replace(")7", ")×7").replace(")8", ")×8").replace(")9", ")×9");
                    try {
                        String str;
                        // If no rewrite happened, the builder itself is passed, and evaluate's
                        // rewrites still go to lastExpression rather than the builder.
                        if (exp.equals(expressionSB.toString())) {
                            str = evaluate(expressionSB);
                        } else {
                            str = evaluate(new StringBuilder(exp));
                        }
                        // Division by zero yields Infinity, -Infinity or NaN rather than an
                        // exception, for example "5÷0", so those strings are mapped to ERROR here.
                        if(str.equals("Infinity") || str.equals("-Infinity") || str.equals("NaN")){
                            str = "ERROR";
                        }
                        expressionSB = new StringBuilder(str);
                    } catch (Exception e) {
                        expressionSB = new StringBuilder("ERROR");
                    }

                    if (voiceFlag) {
                        if("ERROR".equals(expressionSB.toString())){
                            speaker.playSound("Error");
                        } else {
                            // The spoken result is "=" followed by each character as its own sound
                            // name. For "-12" the queue is "=", "-", "1", "2".
                            String[] sounds = new String[expressionSB.length() + 1];
                            sounds[0] = "=";
                            for (int i = 0; i < expressionSB.length(); i++) {
                                sounds[i + 1] = (expressionSB.charAt(i) + "");
                            }
                            speaker.enqueueSounds(sounds);
                        }
                    }
                    // The result is shown and sized before "=" is appended, so the marker is
                    // stored but never displayed.
                    edit_input.setText(expressionSB);
                    refreshInput();
                    animateResult();
                    // historySB still holds the entered expression. Its operators are wrapped in
                    // font tags and rendered in the result line above the answer.
                    String content = historySB.toString().replace("+", "<font color='#cc17a8fe'>+</font>").
                            replace("-", "<font color='#cc17a8fe'>-</font>").
                            replace("×", "<font color='#cc17a8fe'>×</font>")
                            .replace("÷", "<font color='#cc17a8fe'>÷</font>");

                    result.setText(Html.fromHtml(content));

                    expressionSB.append("=");

                }
                break;
            case R.id.iv_fu:
                // Negation is refused once the current number is 15 characters long. Undoing it is
                // not, since the length then counts the closing bracket.
                if (lastNumberNotNegated && isLastNumberFull()) {
                    return;
                }
                // Removing the trailing "=" lets the result be negated: "42=" becomes "(-42)".
                if (expressionSB.length() != 0 && '=' == (expressionSB.charAt(expressionSB.length() - 1))) {
                    expressionSB.deleteCharAt(expressionSB.length() - 1);
                }
                // Locates the last operator. lastIndex stays -1 when there is none, so the whole
                // text counts as the number.
                if (lastNumberNotNegated) {
                    int lastIndexJia = expressionSB.lastIndexOf("+");
                    int lastIndexJian = expressionSB.lastIndexOf("-");
                    int lastIndexCheng = expressionSB.lastIndexOf("×");
                    int lastIndexChu = expressionSB.lastIndexOf("÷");
                    int lastIndex = -1;
                    if (lastIndexJia > -1) {
                        lastIndex = lastIndexJia;
                    }
                    if (lastIndexJian > lastIndex) {
                        lastIndex = lastIndexJian;
                    }
                    if (lastIndexCheng > lastIndex) {
                        lastIndex = lastIndexCheng;
                    }
                    if (lastIndexChu > lastIndex) {
                        lastIndex = lastIndexChu;
                    }
                    // 以 × 或 ÷ 结尾时不处理
                    if (lastIndexCheng != expressionSB.length() - 1 && lastIndexChu != expressionSB.length() - 1) {
                        // A trailing "+" is swapped for "-", turning "3+" into "3-".
                        if (lastIndexJia == expressionSB.length() - 1) {
                            expressionSB.deleteCharAt(expressionSB.length() - 1);
                            expressionSB.append("-");
                            speakMinus();
                        } else if (lastIndexJian == expressionSB.length() - 1) {
                            expressionSB.deleteCharAt(expressionSB.length() - 1);
                            expressionSB.append("+");
                            speakPlus();
                        } else {
                            if (expressionSB.length() != 0) {
                                // The last number is wrapped for display and evaluation: "3+45"
                                // becomes "3+(-45)". lastNumberNotNegated goes false so the next
                                // press unwraps it.
                                lastNumber = expressionSB.substring(lastIndex + 1, expressionSB.length());
                                expressionSB.delete(lastIndex + 1, expressionSB.length());
                                expressionSB.append("(-" + lastNumber + ")");
                                lastNumberNotNegated = false;
                                speakMinus();
                            }
                        }
                    }

                } else {
                    // Unwraps the last negation the same way backspace does, so "3+(-45)" returns
                    // to "3+45".
                    lastNumberNotNegated = true;
                    int lastIndex = expressionSB.toString().lastIndexOf("(-");
                    expressionSB.delete(lastIndex, lastIndex + 2);
                    int lastIndex2 = expressionSB.toString().lastIndexOf(")");
                    expressionSB.delete(lastIndex2, lastIndex2 + 1);
                    speakPlus();
                }
                // historySB is pointed at the edited builder again so the history line tracks it.
                historySB = expressionSB;
                edit_input.setText(expressionSB);
                edit_input.setSelection(edit_input.getText().length());
                refreshInput();
                break;
            // Turning sound off also stops any queued speech. The new state is committed at once
            // so the next launch restores the same icon.
            case R.id.voice:
                if (voiceFlag) {
                    voiceFlag = false;
                    voice.setImageResource(R.drawable.voice_off);
                    if (speaker != null) {
                        speaker.stopAll();
                    }
                } else {
                    voiceFlag = true;
                    voice.setImageResource(R.drawable.voice_on);
                }
                sp.edit().putBoolean("voiceFlag", voiceFlag).commit();
                break;
            default:
                break;
        }
    }

    /**
     * Plays the minus sound only while voice is on.
     */
    private void speakMinus() {
        if (voiceFlag) {
            speaker.playSound("-");
        }
    }

    /**
     * Plays the plus sound only while voice is on.
     */
    private void speakPlus() {
        if (voiceFlag) {
            speaker.playSound("+");
        }
    }

    /**
     * Appends an operator to the expression. An empty expression is left unchanged, so input
     * cannot begin with an operator. The state reset below makes the next negation start from a
     * new number.
     */
    private void appendOperator(CharSequence operator) {
        lastNumberNotNegated = true;
        if (expressionSB.length() != 0) {
            // Continues from a shown result, so "42=" plus "+" becomes "42+".
            if ('=' == (expressionSB.charAt(expressionSB.length() - 1))) {
                expressionSB.deleteCharAt(expressionSB.length() - 1);
            }
            // Consecutive operators collapse into the newest one, so "3+" followed by × becomes
            // "3×".
            if ('+' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                    '-' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                    '－' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                    '×' == (expressionSB.charAt(expressionSB.length() - 1)) ||
                    '÷' == (expressionSB.charAt(expressionSB.length() - 1))) {
                // 3+2-
                expressionSB.deleteCharAt(expressionSB.length() - 1);
                expressionSB.append(operator);
            }else {

                // Before a new operator, every unmatched "(" gets a ")", computed as the count of
                // "(" minus the count of ")". No bracket is added directly after "(".
                if ('(' != (expressionSB.charAt(expressionSB.length() - 1))) {

                    int dif = countOccurrences(String.valueOf(expressionSB), "(") - countOccurrences(String.valueOf(expressionSB), ")");
                    for (int i = 0; i < dif; i++) {
                        expressionSB.append(")");
                    }

                }
                expressionSB.append(operator);
            }
            // historySB is pointed at the edited builder so the history line tracks it.
            historySB = expressionSB;
            edit_input.setText(expressionSB);

            refreshInput();
        }
    }

    // 最后一个数达到15位时返回true
    public boolean isLastNumberFull() {
        // Takes the text after the last of + - × ÷ as the current number and also stores it in
        // lastNumber. For "12+123456789012345" that is 15 characters, so the result is true.
        // Because the "-" of "(-" counts as an operator, "3+(-45)" gives "45)".
        int lastIndexJia = expressionSB.lastIndexOf("+");
        int lastIndexJian = expressionSB.lastIndexOf("-");
        int lastIndexCheng = expressionSB.lastIndexOf("×");
        int lastIndexChu = expressionSB.lastIndexOf("÷");
        int lastIndex = -1;
        if (lastIndexJia > lastIndex) {
            lastIndex = lastIndexJia;
        }
        if (lastIndexJian > lastIndex) {
            lastIndex = lastIndexJian;
        }
        if (lastIndexCheng > lastIndex) {
            lastIndex = lastIndexCheng;
        }
        if (lastIndexChu > lastIndex) {
            lastIndex = lastIndexChu;
        }
        if (expressionSB.length() != 0) {
            lastNumber = expressionSB.substring(lastIndex + 1, expressionSB.length());
            if (lastNumber.length() >= 15) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Sizes the result line from the result's length, hides the input field, and over 200 ms
     * halves the result text size while sliding it up by d60. When that ends, the input field
     * reappears and scales from 0.5 to 1 on both axes over another 200 ms. For a 9-character
     * result the size starts at s38 and ends at half of it.
     */
    private void animateResult() {
        if (expressionSB.length() > 15) {
            result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s20));
        } else if (expressionSB.length() > 10) {
            result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s26));
        } else if (expressionSB.length() > 8) {
            result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s38));
        } else {
            result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s48));
        }

        edit_input.setVisibility(View.INVISIBLE);
        int resultOriginalY = -getResources().getDimensionPixelSize(R.dimen.d60);

        int currentSize = (int) result.getTextSize();
        // Animates from the pixel size just set to half of it, so the final size depends on the
        // threshold chosen above.
        ValueAnimator va = ValueAnimator.ofInt(currentSize, currentSize / 2);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Integer value = (Integer) animator.getAnimatedValue();

                result.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);

            }
        });

        ObjectAnimator ot_result = ObjectAnimator.ofFloat(
                result, "translationY", 0,
                resultOriginalY);


        AnimatorSet animSet = new AnimatorSet();
        animSet.play(va).with(ot_result);
        animSet.setDuration(200);
        animSet.start();
        // The listener only acts on end, which fires after the 200 ms run, so attaching it after
        // start() still takes effect.
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                edit_input.setVisibility(View.VISIBLE);
                ObjectAnimator ot_edit_input1 = ObjectAnimator.ofFloat(
                        edit_input, "scaleX", 0.5f, 1f);

                ObjectAnimator ot_edit_input2 = ObjectAnimator.ofFloat(
                        edit_input, "scaleY", 0.5f, 1f);

                AnimatorSet animSet = new AnimatorSet();
                animSet.play(ot_edit_input1).with(ot_edit_input2);
                animSet.setDuration(200);
                animSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Picks the input text size from the current field length using the same thresholds as
     * animateResult: over 15 characters gives s20, over 10 gives s26, over 8 gives s38, and
     * otherwise s48. It then replaces the text with an HTML version of expressionSB in which each
     * operator is wrapped in a colored font tag.
     */
    public void refreshInput() {
        if (edit_input.length() > 15) {
            edit_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s20));
        } else if (edit_input.length() > 10) {
            edit_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s26));
        } else if (edit_input.length() > 8) {
            edit_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s38));
        } else {
            edit_input.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.s48));
        }
        // The font tags are consumed by Html.fromHtml, so the displayed character count matches
        // expressionSB.
        String input = expressionSB.toString().replace("+", "<font color='#cc17a8fe'>+</font>").
                replace("-", "<font color='#cc17a8fe'>-</font>").replace("×", "<font color='#cc17a8fe'>×</font>")
                .replace("÷", "<font color='#cc17a8fe'>÷</font>");
        edit_input.setText(Html.fromHtml(input));
    }

    /**
     * Appends one digit. The digit's sound plays first, even when the digit is then refused.
     */
    private void appendDigit(CharSequence digit) {
        if (voiceFlag) {
            speaker.playSound(digit.toString());
        }
        // A digit after a result starts a new expression, so "42=" followed by 7 becomes "7".
        if (edit_input.getText().toString().contains("=") || expressionSB.toString().contains("=")) {
            expressionSB = new StringBuilder();
        }
        if (expressionSB.length() != 0) {
            if ("%".equals(expressionSB.charAt(expressionSB.length() - 1))) {
                return;
            }
        }

        // A number already 15 characters long takes no more digits.
        if (isLastNumberFull()) {
            return;
        }
        if (expressionSB.length() != 0) {
            if (")".equals(expressionSB.charAt(expressionSB.length() - 1))) {
                expressionSB.append("×");
            }
        }

        // A digit belongs to a number that has not been negated, so the next negation press wraps
        // rather than unwraps.
        lastNumberNotNegated = true;

        expressionSB.append(digit);
        historySB = expressionSB;
        edit_input.setText(expressionSB);
        edit_input.setSelection(edit_input.getText().length());
        refreshInput();
    }
    /**
     * Rewrites the display text into parseable form and parses it. A trailing "%" becomes
     * "÷100×1", so "50%" gives 0.5. Any other "%" becomes "÷100×", joining the following factor.
     * "E" from float notation becomes "×10^", so "1.2345678E7" parses as 1.2345678×10^7, and
     * newlines are dropped.
     */
    public String evaluate(final StringBuilder sb) {

        if (sb.lastIndexOf("%") == sb.length() - 1) {
            lastExpression = sb.toString().replace("%", "÷100×1")
                    .replace("E", "×10^").replace("\n", "");
        } else {
            lastExpression = sb.toString().replace("%", "÷100×")
                    .replace("E", "×10^").replace("\n", "");
        }

        // Logs the rewritten expression at error level under the tag "chfq".
        Log.e("chfq", "==str==" + lastExpression);
        // The anonymous parser keeps a cursor in index and the character under it in current. Both
        // start before the text, and parse() advances once to load the first character.
        return new Object() {
            int index = -1, current;


            void advance() {
                // current becomes -1 past the end, which matches no token and ends every loop.
                current = ++index < lastExpression.length() ? lastExpression.charAt(index) : -1;
            }

            // Skips spaces, then consumes the expected character if present and reports whether it
            // did.
            boolean eat(int charToEat) {
                while (current == ' ') advance();
                if (current == charToEat) {
                    advance();
                    return true;
                }
                return false;
            }

            // Parses the whole expression and fails if anything is left over. For "3)", parsing
            // stops at ")" and the exception reads "Unexpected: )".
            String parse() {
                advance();
                double x = parseExpression();
                if (index < lastExpression.length())
                    throw new RuntimeException("Unexpected: " + (char) current);
                return formatResult(x);
            }

            String formatResult(double x) {
                // Whole values within the long range print without a fraction: 6.0 gives "6".
                // Others go through float:
                // 1÷3 gives "0.33333334". Infinity % 1 and NaN % 1 are NaN, so those values fall
                // to the float branch and yield the "Infinity"/"-Infinity"/"NaN" strings
                // tested in onClick.
                if (x % 1 == 0 && x < Long.MAX_VALUE && x >= Long.MIN_VALUE) {
                    return String.valueOf((long) x);
                }
                return String.valueOf((float) x);
            }

            // Grammar:
            // expression = term | expression `+` term | expression `-` term
            // term = factor | term `×` factor | term `÷` factor
            // factor = `+` factor | `-` factor | `(` expression `)`
            //        | number | functionName factor | factor `^` factor

            double parseExpression() {
                double x = parseTerm();
                for (; ; ) {
                    if (eat('+')) x += parseTerm(); // addition
                    else if (eat('-')) x -= parseTerm(); // subtraction
                    else return x;
                }
            }

            // Left-associative products: "8÷4÷2" evaluates as (8÷4)÷2, which is 1.
            double parseTerm() {
                double x = parseFactor();
                for (; ; ) {
                    if (eat('×')) x *= parseFactor(); // multiplication
                    else if (eat('÷')) x /= parseFactor(); // division
                    else return x;
                }
            }

            // Unary signs recurse before the power check, so "-2^2" gives -(2^2), which is -4, and
            // "(-45)" yields -45.
            double parseFactor() {
                if (eat('+')) return parseFactor(); // unary plus
                if (eat('-')) return -parseFactor(); // unary minus

                double x;
                // startPos is the index of current, the first character of a number or name token.
                int startPos = this.index;
                if (eat('(')) { // parentheses
                    x = parseExpression();
                    // The result of eat(')') is ignored, so "(-5" still evaluates to -5.
                    eat(')');
                } else if ((current >= '0' && current <= '9') || current == '.') { // numbers
                    // The scan accepts any mix of digits and points. A malformed token such as
                    // "1.2.3" makes parseDouble throw, and onClick shows ERROR.
                    for (; (current >= '0' && current <= '9') || current == '.'; ) advance();
                    x = Double.parseDouble(lastExpression.substring(startPos, this.index));
                } else if (current >= 'a' && current <= 'z') { // functions
                    for (; current >= 'a' && current <= 'z'; ) advance();
                    String func = lastExpression.substring(startPos, this.index);
                    x = parseFactor();
                    // Trig functions take degrees, so "sin30" gives 0.5. Any other lowercase name
                    // throws.
                    if (func.equals("sqrt")) x = Math.sqrt(x);
                    else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
                    else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
                    else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
                    else throw new RuntimeException("Unknown function: " + func);
                } else {
                    throw new RuntimeException("Unexpected: " + (char) current);
                }

                // The exponent is parsed as a factor, which makes powers right-associative:
                // "2^3^2" is 2^9, which is 512.
                if (eat('^')) x = Math.pow(x, parseFactor()); // exponentiation

                return x;
            }
        }.parse();


    }

    /**
     * Counts matches by restarting the search one past each hit. When indexOf returns -1, index
     * becomes 0 and the loop ends. For "(-3)+(-4" with "(", the count is 2.
     */
    public int countOccurrences(String haystack, String needle) {
        int count = 0;
        for (int index = 0; ; count++) {
            index = haystack.indexOf(needle, index) + 1;
            if (index <= 0) break;
        }
        return count;
    }

    /**
     * The back key opens an exit confirmation instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }


    /**
     * yes dismisses the dialog and finishes the activity. no and cha only dismiss it.
     */
    @SuppressLint("NewApi")
    private void showExitDialog() {
        View rootView = View.inflate(this, R.layout.exit, null);
        TextView yes = rootView.findViewById(R.id.yes);
        TextView no = rootView.findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        rootView.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.add_dialog);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.setContentView(rootView);

    }
    /**
     * Marks that the activity went to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }


    /**
     * Clears the background mark on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;

        }
    }

    /**
     * Stops and releases the sound player before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (speaker != null) {
            speaker.stopAll();
            speaker.release();
        }
        super.onDestroy();
    }
}
