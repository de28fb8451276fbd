/*
 * A keypad screen for entering an amount: the digit, dot, delete, plus and equals buttons all edit
 * one string, currentInput, and onClick copies it to the result field after each click. An
 * expression holds a first operand, at most one operator and a second operand. evaluate and
 * hasSecondOperand both refresh the three operator flags from currentInput before they split it.
 * Plus first folds a complete expression into its value, then appends "+". Equals evaluates the
 * expression and rejects zero or unfinished amounts, then asks for the camera permission and
 * starts CameraActivity with the amount, the remark and the phone number from the two dialogs.
 */
package com.zenlemex.dumbo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.BaseApplication;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.StringUtils;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own click listener for every keypad and toolbar view, and its own
 * EasyPermissions callback target.
 */
public class ProceedsActivity extends LifecycleBaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * The keypad views are looked up with findViewById in initViews, not bound by ButterKnife, so
     * they stay null until initViews runs.
     */
    private Button btnZero;
    private Button btnOne;
    private Button btnTwo;
    private Button btnThree;
    private Button btnFour;
    private Button btnFive;
    private Button btnSix;
    private Button btnSeven;
    private Button btnEight;
    private Button btnNine;
    private ImageButton btnPlus;
    private Button btnEqual;
    private Button btnDot;
    private ImageButton btnDelete;
    private EditText resultInput;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;  /*标题左侧返回按钮*/

    @BindView(R.id.toolbar_text)
    TextView mToolbarRemark; /*标题右侧*/

    @BindView(R.id.tv_modify)
    TextView mTvModify;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * Reassigned each time the phone dialog opens, so the confirm listener reads the field of the
     * dialog that is currently shown.
     */
    private EditText phoneInput;
    EditText remarkInput;

    /**
     * Stays empty until the phone dialog accepts a number; it is sent as EXTRA_MOBILE either way.
     */
    String phoneNumber = "";
    /**
     * Equals sets this to CameraActivity before calling checkCameraPermissions, which reads it
     * when it launches, including when it is called again after the permission is granted.
     */
    private Class<?> targetActivity;

    public static final String KEY_CONTINUOUS_SCAN = "key_continuous_scan";

    /**
     * Request code for the CameraActivity result, separate from the permission request code even
     * though both are 1.
     */
    public static final int REQUEST_CODE_ACTIVITY = 1;

    public static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * Intent extra keys that startCameraActivity uses to pass the amount, remark and phone to
     * CameraActivity.
     */
    public static final String EXTRA_AMOUNT = "AMT";
    public static final String EXTRA_REMARK = "REMARK";
    public static final String EXTRA_MOBILE = "MOBILE";

    /**
     * Holds the whole expression as typed, for example "12.5+3"; after equals it holds the
     * evaluated text, which becomes the amount extra.
     */
    private String currentInput = ""; // 记录当前输入
    /**
     * Equals sets this only after its checks pass; the next digit then replaces the input, and the
     * next dot starts it as "0.".
     */
    private boolean resultShown = false; // 记录结果是否显示

    /**
     * The three flags are valid only right after updateOperatorFlags; "-100" sets none of them,
     * because its only minus is at index 0.
     */
    private boolean hasLeadingNegativeOperator = false; // 首数为负，运算符为+，×，÷，例如：-200+100
    private boolean hasLeadingNegativeMinus = false; // 首数为负，运算符为-，例如：-100-100
    private boolean hasOperator = false; // 正数有运算符，例如：100+100，100-100，100×100，100÷100

    String remarkText = "";

    /**
     * Must run after setContentView because it looks up views in the inflated layout; onCreate
     * calls it before it attaches any listener.
     */
    @SuppressLint("NewApi")
    public void initViews() {

        ButterKnife.bind(this);
        btnZero = findViewById(R.id.num_zero);
        btnOne = findViewById(R.id.num_one);
        btnTwo = findViewById(R.id.num_two);
        btnThree = findViewById(R.id.num_three);
        btnFour = findViewById(R.id.num_four);
        btnFive = findViewById(R.id.num_five);
        btnSix = findViewById(R.id.num_six);
        btnSeven = findViewById(R.id.num_seven);
        btnEight = findViewById(R.id.num_eight);
        btnNine = findViewById(R.id.num_nine);
        btnPlus = findViewById(R.id.plus_btn);
        btnEqual = findViewById(R.id.equal_btn);
        btnDot = findViewById(R.id.dot_btn);
        btnDelete = findViewById(R.id.delete_btn);
        resultInput = findViewById(R.id.result_text);

        // Starts the model from the text the layout gives the field, so the model and the display
        // agree before the first click.
        currentInput = resultInput.getText().toString();

        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarRemark.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(getString(R.string.gathering));
        mToolbarRemark.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.blue));
        mToolbarRemark.setText(getString(R.string.remarks));
    }

    /**
     * 计算结果
     *
     * @return 结果
     */
    private String evaluate() {

        // Refreshes the flags from the current text, because any click since the last call may
        // have changed currentInput.
        updateOperatorFlags();

        String result = null;
        // With no flag set there is nothing to split, so a lone number such as "100" or "-100"
        // comes back unchanged.
        if (hasLeadingNegativeOperator || hasOperator || hasLeadingNegativeMinus) {
            // Operators are tested in the order +, ×, ÷, -. For "-200+100" the split then happens
            // at "+", and the leading minus stays in the left operand; the minus branch runs only
            // when no other operator is present.
            if (currentInput.contains("+")) {

                // Splits at the first "+": "12.5+3" gives left "12.5" and right "3".
                String leftOperand = currentInput.substring(0, currentInput.indexOf("+"));
                String rightOperand = currentInput.substring(currentInput.indexOf("+") + 1);
                // A trailing operator, as in "12+", is returned unchanged; the equals handler then
                // rejects it.
                if (rightOperand.equals("")) {
                    result = currentInput;
                    return result;
                }

                // %f prints six decimals, so 12.5+3 becomes "15.500000", which stripTrailingZeros
                // turns into "15.5"; Locale.US makes the decimal separator '.'.
                result = stripTrailingZeros(String.format(Locale.US, "%f", Double.parseDouble(leftOperand) + Double.parseDouble(rightOperand)));

            } else if (currentInput.contains("×")) {

                String leftOperand = currentInput.substring(0, currentInput.indexOf("×"));
                String rightOperand = currentInput.substring(currentInput.indexOf("×") + 1);
                if (rightOperand.equals("")) {
                    result = currentInput;
                    return result;
                }

                result = stripTrailingZeros(String.format("%f", Double.parseDouble(leftOperand) * Double.parseDouble(rightOperand)));

            } else if (currentInput.contains("÷")) {

                String leftOperand = currentInput.substring(0, currentInput.indexOf("÷"));
                String rightOperand = currentInput.substring(currentInput.indexOf("÷") + 1);
                // A divisor written exactly as "0" gives the text "error" and no division; the
                // plus handler stops on that value, and delete or the next digit resets it.
                if (rightOperand.equals("") || rightOperand.equals("0")) {
                    if (rightOperand.equals("")){
                        result = currentInput;
                    }else if (rightOperand.equals("0")){
                        result = "error";
                    }
                    return result;
                }

                result = stripTrailingZeros(String.format("%f", Double.parseDouble(leftOperand) / Double.parseDouble(rightOperand)));

            } else if (currentInput.contains("-")) {

                // Splits at the last minus, so a negative first operand keeps its sign: "-100-50"
                // gives left "-100", right "50" and result "-150".
                String leftOperand = currentInput.substring(0, currentInput.lastIndexOf("-"));
                String rightOperand = currentInput.substring(currentInput.lastIndexOf("-") + 1);
                if (rightOperand.equals("")) {
                    result = currentInput;
                    return result;
                }

                result = stripTrailingZeros(String.format("%f", Double.parseDouble(leftOperand) - Double.parseDouble(rightOperand)));

            }

        } else {
            // 没有运算符，例如：100，-100
            result = currentInput;
        }

        return result;
    }

    /**
     * 追加数字
     *
     * @param currentInput 当前输入
     * @param digit        输入的数字
     * @return 结果
     */
    private String appendDigit(String currentInput, String digit) {

        // Returns the new text and does not assign the field, so the caller must store it (the
        // parameter hides the field). When a result is showing, the digit replaces the whole
        // input.
        if (!resultShown) {
            // 结果没有显示
            if (currentInput.contains("e")) {
                currentInput = "0";
            }

            // Drops a lone leading zero, so pressing 5 on "0" gives "5", not "05".
            if (currentInput.equals("0")) {
                // 当前输入为0，消除'0'
                currentInput = "";
            }

            if (currentInput.contains("+") || currentInput.contains("-") ||
                    currentInput.contains("×") || currentInput.contains("÷")) {
                // 当前输入有运算符
                String rightOperand = null;
                // The second operand is taken after the first operator found in the order +, -, ×,
                // ÷; for "12+3" it is "3".
                if (currentInput.contains("+")) {
                    rightOperand = currentInput.substring(currentInput.indexOf("+") + 1);
                } else if (currentInput.contains("-")) {
                    rightOperand = currentInput.substring(currentInput.indexOf("-") + 1);
                } else if (currentInput.contains("×")) {
                    rightOperand = currentInput.substring(currentInput.indexOf("×") + 1);
                } else if (currentInput.contains("÷")) {
                    rightOperand = currentInput.substring(currentInput.indexOf("÷") + 1);
                }

                // 是否以运算符结尾
                if (currentInput.substring(currentInput.length() - 1).equals("+") ||
                        currentInput.substring(currentInput.length() - 1).equals("-") ||
                        currentInput.substring(currentInput.length() - 1).equals("×") ||
                        currentInput.substring(currentInput.length() - 1).equals("÷")) {
                    currentInput = currentInput + digit;
                } else {

                    // 运算符右侧是否有小数点
                    if (rightOperand.contains(".")) {
                        // Counts the digits after the dot (for "3.45": length 4 − 1 − dot index 1
                        // = 2). With two decimals already typed the digit is dropped, and
                        // currentInput keeps its value, so the display that onClick writes at the
                        // end is unchanged.
                        if (rightOperand.length() - 1 - rightOperand.toString().indexOf(".") > 1) {
                            resultInput.setText(rightOperand.toString().
                                    subSequence(0, rightOperand.toString().indexOf(".") + 2));
                            resultInput.setSelection(rightOperand.toString().trim().length() - 1);
                        } else {
                            currentInput = currentInput + digit;
                        }
                    } else {
                        // The second operand is capped at 9 characters: for "1+123456789" another
                        // digit is dropped.
                        if (rightOperand.length() < 9) {
                            currentInput = currentInput + digit;
                        }
                    }
                }
            } else if (currentInput.contains(".")) {
                // 当前输入有小数点
                if (currentInput.length() - 1 - currentInput.toString().indexOf(".") > 1) {
                    resultInput.setText(currentInput.toString().
                            subSequence(0, currentInput.toString().indexOf(".") + 2));
                    resultInput.setSelection(currentInput.toString().trim().length() - 1);
                } else {
                    currentInput = currentInput + digit;
                }
            } else {
                // A single operand without a dot is capped at 9 characters.
                if (currentInput.length() < 9) {
                    currentInput = currentInput + digit;
                }
            }
            resultShown = false;

        } else {
            // 结果已经显示，以输入的数字重新开始
            resultShown = false;
            // After a shown result such as "15.5", pressing 7 gives "7".
            currentInput = digit;
        }

        return currentInput;
    }

    /**
     * 判断是否有第二操作数
     *
     * @return 有返回true，否则返回false
     */
    private boolean hasSecondOperand() {

        // Uses the same operator order as evaluate, so the two agree on where the split happens:
        // "12+" gives false, "12+3" true, and "-100" false because no flag is set.
        updateOperatorFlags();
        boolean hasSecondOperand;
        if (hasLeadingNegativeOperator || hasOperator || hasLeadingNegativeMinus) {

            //首数为负，首个运算符为+×÷，例如：-200+100
            //或正数有运算符，例如：100+100，100-100，100×100，100÷100
            if (currentInput.contains("+")) {

                String rightOperand = currentInput.substring(currentInput.indexOf("+") + 1);
                if (!rightOperand.equals("")) {
                    hasSecondOperand = true;
                } else {
                    hasSecondOperand = false;
                }

            } else if (currentInput.contains("×")) {

                String rightOperand = currentInput.substring(currentInput.indexOf("×") + 1);
                if (!rightOperand.equals("")) {
                    hasSecondOperand = true;
                } else {
                    hasSecondOperand = false;
                }

            } else if (currentInput.contains("÷")) {

                String rightOperand = currentInput.substring(currentInput.indexOf("÷") + 1);
                if (!rightOperand.equals("")) {
                    hasSecondOperand = true;
                } else {
                    hasSecondOperand = false;
                }

            } else if (currentInput.contains("-")) {

                // The last minus is used, as in evaluate, so the sign of a negative first operand
                // is never taken as the operator.
                String rightOperand = currentInput.substring(currentInput.lastIndexOf("-") + 1);
                if (!rightOperand.equals("")) {
                    hasSecondOperand = true;
                } else {
                    hasSecondOperand = false;
                }

            } else {
                hasSecondOperand = false;
            }

        } else {

            //没有运算符（例如：100，-100），则没有第二操作数。首数的负号属于第一操作数
            hasSecondOperand = false;
        }

        return hasSecondOperand;
    }

    /**
     * 去除小数点最后的0
     */
    public static String stripTrailingZeros(String s) {
        // Text with no dot, or with a dot at index 0, is returned as it is.
        if (s.indexOf(".") <= 0) {
            return s;
        }
        // "15.500000" loses its trailing zeros and becomes "15.5"; "16.000000" becomes "16." and
        // then "16" once the bare dot is removed.
        return s.replaceAll("0+?$", "").replaceAll("[.]$", "");
    }

    /**
     * 显示修改对方手机的dialog
     */
    public void showModifyPhoneDialog() {

        // Reuses the remark layout and turns its text field into a phone field by changing its
        // hint and the title.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_proceeds_remark, null);
        TextView titleText = dialogView.findViewById(R.id.txt_title);
        final Button cancelButton = dialogView.findViewById(R.id.btn_cancel);
        final Button confirmButton = dialogView.findViewById(R.id.btn_confirm);
        phoneInput = dialogView.findViewById(R.id.et_remark);
        phoneInput.setVisibility(View.VISIBLE);
        phoneInput.setHint("请输入对方手机号");
        titleText.setText("添加");

        // A dialog that can't be cancelled closes only through its buttons.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty entry closes the dialog and leaves the current phone number unchanged.
                if (phoneInput.getText().toString().trim().equals("")){

                    dialog.dismiss();

                }else {
                    // A non-empty number is stored only when StringUtils.checkPhone accepts it;
                    // otherwise the dialog stays open.
                    if (true == StringUtils.checkPhone(ProceedsActivity.this, phoneInput.getText().toString())){
                        // The trimmed number is shown under the amount, and the link text switches
                        // to its modify wording.
                        phoneNumber = phoneInput.getText().toString().trim();
                        mTvPhone.setText(phoneNumber);
                        mTvModify.setText("修改");
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 显示备注的dialog
     */
    public void showRemarkDialog() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_proceeds_remark, null);
        final Button cancelButton = dialogView.findViewById(R.id.btn_cancel);
        final Button confirmButton = dialogView.findViewById(R.id.btn_confirm);
        // Reassigned on each opening, so confirm reads the field of the dialog that is showing.
        remarkInput = dialogView.findViewById(R.id.et_remark);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty remark keeps the dialog open with a toast; a confirmed remark is stored
                // trimmed and later sent as EXTRA_REMARK.
                if (remarkInput.getText().toString().trim().equals("")) {
                    showToast(getString(R.string.please_enter_remark));

                } else {
                    remarkText = remarkInput.getText().toString().trim();
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Every branch except the dot handler's early returns ends at the final setText, so the
        // display always mirrors currentInput.
        int id = view.getId();

        switch (id) {

            //标题左侧返回
            case R.id.toolbar_left:
                // Back closes the screen through AppManager, not by calling finish() directly.
                AppManager.getInstance().finishLastActivity();
                break;

            //备注
            case R.id.toolbar_text:
                showRemarkDialog();
                break;

            case R.id.tv_modify:
                showModifyPhoneDialog();
                break;

            case R.id.num_zero:

                currentInput = appendDigit(currentInput, "0");//追加数字

                break;

            case R.id.num_one:

                currentInput = appendDigit(currentInput, "1");//追加数字

                break;

            case R.id.num_two:

                currentInput = appendDigit(currentInput, "2");//追加数字

                break;

            case R.id.num_three:

                currentInput = appendDigit(currentInput, "3");//追加数字

                break;

            case R.id.num_four:

                currentInput = appendDigit(currentInput, "4");//追加数字

                break;

            case R.id.num_five:

                currentInput = appendDigit(currentInput, "5");//追加数字

                break;

            case R.id.num_six:

                currentInput = appendDigit(currentInput, "6");//追加数字

                break;

            case R.id.num_seven:

                currentInput = appendDigit(currentInput, "7");//追加数字

                break;

            case R.id.num_eight:

                currentInput = appendDigit(currentInput, "8");//追加数字

                break;

            case R.id.num_nine:

                currentInput = appendDigit(currentInput, "9");//追加数字

                break;

            case R.id.dot_btn:

                // Before a result is shown, a dot is allowed only if the current operand has none
                // and is shorter than 9 characters.
                if (!resultShown) {

                    if (currentInput.contains("+") || currentInput.contains("-") ||
                            currentInput.contains("×") || currentInput.contains("÷")) {
                        // 当前输入有运算符
                        String leftOperand = null;
                        String rightOperand = null;
                        if (currentInput.contains("+")) {
                            leftOperand = currentInput.substring(0, currentInput.indexOf("+"));
                            rightOperand = currentInput.substring(currentInput.indexOf("+") + 1);
                        } else if (currentInput.contains("-")) {
                            leftOperand = currentInput.substring(0, currentInput.indexOf("-"));
                            rightOperand = currentInput.substring(currentInput.indexOf("-") + 1);
                        } else if (currentInput.contains("×")) {
                            leftOperand = currentInput.substring(0, currentInput.indexOf("×"));
                            rightOperand = currentInput.substring(currentInput.indexOf("×") + 1);
                        } else if (currentInput.contains("÷")) {
                            leftOperand = currentInput.substring(0, currentInput.indexOf("÷"));
                            rightOperand = currentInput.substring(currentInput.indexOf("÷") + 1);
                        }

                        Log.d("Anonymous param1", leftOperand);
                        Log.d("Anonymous param2", rightOperand);

                        // Checks only the operand after the operator, so "1.5+2" can still take a
                        // dot in "2".
                        boolean hasDot = rightOperand.contains(".");
                        if (rightOperand.length() < 9) {
                            // 运算符右侧输入的小数点只能1个，判断rightOperand是否已经有小数点了
                            if (hasDot) {
                                // Returns before the display update, which is harmless because
                                // currentInput is unchanged.
                                return;
                            }
                            // An empty second operand gets a leading zero: "12+" becomes "12+0.".
                            if (rightOperand.equals("")) {
                                // 运算符右侧没有输入任何值
                                currentInput = currentInput + "0.";
                            } else {
                                currentInput = currentInput + ".";
                            }
                        }

                    } else {
                        boolean hasDot = currentInput.contains(".");
                        if (currentInput.length() < 9) {
                            // 输入的小数点只能1个，判断currentInput是否已经有小数点了
                            if (hasDot) {
                                return;
                            }
                            currentInput = currentInput + ".";
                        }
                    }
                    resultShown = false;

                } else {
                    // After a shown result, a dot starts a new amount as "0.".
                    currentInput = "0.";
                    resultShown = false;
                }

                break;

            case R.id.delete_btn:

                // Delete never leaves the field empty: "error" and any single character become
                // "0"; otherwise the last character is removed, so "12+" becomes "12".
                if (currentInput.equals("error")) {
                    currentInput = "0";
                } else {
                    if (currentInput.length() > 0) {
                        if (currentInput.length() == 1) {
                            currentInput = "0";
                        } else {
                            currentInput = currentInput.substring(0, currentInput.length() - 1);
                        }
                    }
                }

                break;

            case R.id.plus_btn:

                // Text containing 'e', which includes "error", is reset to "0" and no operator is
                // added.
                if (!currentInput.contains("e")) {

                    // A complete expression is first reduced to its value, so pressing plus on
                    // "12+3" gives "15+".
                    if (hasSecondOperand()) {
                        currentInput = evaluate();
                        // A division by zero leaves "error" in the input and the display, and no
                        // "+" is appended.
                        if (currentInput.equals("error")) {
                            break;
                        }
                        currentInput = currentInput + "+";

                    } else {

                        // Clears the shown-result state, so pressing plus after equals continues
                        // from the result and does not start over.
                        if (resultShown) {
                            resultShown = false;
                        }
                        // A trailing -, × or ÷ is changed to "+", so "12-" becomes "12+"; a
                        // trailing "+" is not added twice.
                        if (currentInput.substring(currentInput.length() - 1).equals("-")) {
                            currentInput = currentInput.replace("-", "+");
                        } else if (currentInput.substring(currentInput.length() - 1).equals("×")) {
                            currentInput = currentInput.replace("×", "+");
                        } else if (currentInput.substring(currentInput.length() - 1).equals("÷")) {
                            currentInput = currentInput.replace("÷", "+");
                        } else {
                            if (!currentInput.substring(currentInput.length() - 1).equals("+")) {
                                currentInput = currentInput + "+";
                            }
                        }
                    }

                } else {
                    currentInput = "0";
                }

                break;

            case R.id.equal_btn:

                // "0", zero written with up to two decimals, or an expression ending in an
                // operator is rejected. The evaluated text stays in currentInput, so the display
                // shows it.
                currentInput = evaluate();
                if (currentInput.endsWith("+") || currentInput.endsWith("-") ||
                        currentInput.endsWith("×") || currentInput.endsWith("÷")) {
                    showToast(getString(R.string.please_enter_the_correct_amount));
                    break;
                }
                if (currentInput.equals("0")) {
                    showToast(getString(R.string.please_enter_amount));
                    break;
                }
                if (currentInput.equals("0.") || currentInput.equals("0.0") || currentInput.equals("0.00")) {
                    showToast(getString(R.string.please_enter_the_correct_amount));
                    break;
                }

                // Marks the amount as final, so the next digit or dot starts a new entry.
                resultShown = true;
                // Must be set before checkCameraPermissions, which reads it now or later when
                // EasyPermissions calls it again after the permission is granted.
                targetActivity = CameraActivity.class;
                checkCameraPermissions();

                break;

            default:
                break;
        }

        // Runs after toolbar clicks and rejected equals presses too, so the evaluated text stays
        // on screen even when equals shows a toast.
        resultInput.setText(currentInput);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews binds and looks up its views.
        setContentView(R.layout.activity_proceeds);
        initViews();
        btnZero.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        btnEqual.setOnClickListener(this);


        mToolbarBack.setOnClickListener(this);/*返回*/
        mToolbarRemark.setOnClickListener(this);/*备注*/
        mTvModify.setOnClickListener(this);/*修改对方手机按钮*/
        btnDot.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        // The phone-change link shows only when the intent's buStatus extra is "2"; INVISIBLE
        // keeps the link's space in the layout.
        if (getIntent().getStringExtra("buStatus").equals("2")){
            mTvModify.setVisibility(View.VISIBLE);
        }else {
            mTvModify.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 启动Activity的方法
     *
     * @param cls 目标activity
     */
    private void startCameraActivity(Class<?> cls, String amount, String remark, String phone) {

        // Passes the evaluated amount, the remark (empty if none was confirmed) and the phone
        // number, with fade animations and the continuous-scan flag set to true.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.alpha_in, R.anim.alpha_out);
        Intent intent = new Intent(this, cls);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_REMARK, remark);
        intent.putExtra(EXTRA_MOBILE, phone);
        intent.putExtra(KEY_CONTINUOUS_SCAN, true);
        ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_ACTIVITY, options.toBundle());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
    }

    /**
     * 动态获取权限
     */

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void checkCameraPermissions() {
        // With the permission, the camera screen starts at once; without it, the request is made,
        // and this method runs again after the grant, reading the fields as they are then.
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startCameraActivity(targetActivity, currentInput, remarkText, phoneNumber);

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    getString(R.string.permission_camera),
                    REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public Presenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * 更新运算符
     */
    private void updateOperatorFlags() {

        // 首数为负，运算符为+，×，÷，例如：-200+100
        hasLeadingNegativeOperator = currentInput.startsWith("-") && (currentInput.contains("+") ||
                currentInput.contains("×") || currentInput.contains("÷"));

        // 首数为负，运算符为-，例如：-100-100，用index区分首个运算符是负号还是运算符
        hasLeadingNegativeMinus = currentInput.startsWith("-") && currentInput.lastIndexOf("-") != 0;

        // 首数不为负，且有运算符+，-，×，÷，例如：100+100，100-100，100×100，100÷100
        hasOperator = !currentInput.startsWith("-") && (currentInput.contains("+")
                || currentInput.contains("-") || currentInput.contains("×")
                || currentInput.contains("÷"));
    }
}
