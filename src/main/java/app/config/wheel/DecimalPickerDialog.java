/*
 * A dialog with three scroll wheels: one for the whole-number part, chosen from the given options,
 * and two for decimal digits 0 to 9. The choice is kept as one comma-joined string. initWheels
 * parses it to set the starting positions, each wheel change rebuilds it, and confirm hands it to
 * the listener and dismisses.
 */
package app.config.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartaLia.healthy_plus.R;
import com.gartaLia.healthy_plus.dialog.NumberPickerView;

/**
 * 滚轮选择 带小数
 */
public class DecimalPickerDialog extends Dialog {

    private Context context;
    private TextView titleView,unitView;
    private NumberPickerView firstWheel;
    private NumberPickerView secondWheel;
    private NumberPickerView thirdWheel;
    private Button confirmButton;
    private Button cancelButton;
    private String[] decimalItems;
    private String[] options;
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    /**
     * Shown in the unit label unless the five-argument constructor passes a different value; a
     * null unit leaves the layout's own text.
     */
    private String unit = "cm";
    private String title;//标题
    /**
     * Always three comma-separated parts, such as "170,5,0".
     */
    private String selected;//已经选中的内容
    private OnConfirmListener listener;

    public DecimalPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * args must have at least one element, because the default selection reads args[0].
     */
    public DecimalPickerDialog(Context context, String[] args,String title) {
        super(context, R.style.dialog);
        this.context = context;
        this.options = args;
        this.title = title;
        // nothing chosen yet: the first option and .00
        this.selected = args[0] + ",0,0";
    }



    /**
     * selecteStr must split into at least three comma-separated parts, because initWheels reads
     * indexes 0, 1 and 2.
     */
    public DecimalPickerDialog(Context context, String[] args, String title,String unit,String selecteStr) {
        super(context, R.style.dialog);
        this.context = context;
        this.options = args;
        this.title = title;
        this.unit  = unit;
        this.selected = selecteStr;
    }

    public OnConfirmListener getListener() {
        return listener;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String content);
    }

    /**
     * The layout must be set before bindViews, because its findViewById lookups search this
     * content view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_decimal_one);
        bindViews();
    }

    private void bindViews() {
        // This ID comes from a different resource class than the other views.
        cancelButton = findViewById(com.gartalia.baselibrary.R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        titleView = findViewById(R.id.tv_dialog_title);
        unitView  = findViewById(R.id.tv_dialog_unit);
        firstWheel = findViewById(R.id.wheel_num);
        secondWheel = findViewById(R.id.wheel_decimal_one);
        thirdWheel = findViewById(R.id.wheel_decimal_two);

        initWheels();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before confirm is tapped, because it is called here
                // without a null check.
                listener.onConfirm(selected);
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initWheels() {
        titleView.setText(title);
        if (unit != null){
            unitView.setText(unit);
        }

        // selected is "integer part,first decimal,second decimal"
        String[] selects = selected.split(",");
        // Matching uses contains, not equals, and the last hit wins. With options {"1","10"} and
        // "10", both indexes match, so firstIndex ends at 1. With "1", only index 0 matches. If
        // nothing matches, firstIndex stays at its earlier value, which starts at 0.
        for (int j = 0; j < options.length; j++) {
            if (selects[0].contains(options[j])) {
                firstIndex = j;
            }
        }


        // The labels are "0" to "9", so a digit's index equals its value; "7" gives index 7. A
        // part that is not a single digit leaves its index unchanged.
        decimalItems = new String[10];
        for (int z = 0; z <10; z ++){
            decimalItems[z] = "" + z;
            if (selects[1].equals(decimalItems[z])){
                secondIndex = z;
            }
            if (selects[2].equals(decimalItems[z])){
                thirdIndex = z;
            }
        }


        firstWheel.setDisplayedValues(options);
        firstWheel.setValue(firstIndex);
        // Each wheel's listener rebuilds the whole string from all three wheels. That way the
        // string stays in the same three-part format whichever wheel moved; for example, wheels at
        // "170", "5" and "0" give "170,5,0".
        firstWheel.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {

            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
               String firstWheel_str = firstWheel.getContentByCurrValue();
               String secondWheel_str = secondWheel.getContentByCurrValue();
               String thirdWheel_str = thirdWheel.getContentByCurrValue();
               selected = firstWheel_str+","+secondWheel_str+","+thirdWheel_str;
            }
        });

        secondWheel.setDisplayedValues(decimalItems);
        secondWheel.setValue(secondIndex);
        secondWheel.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                String firstWheel_str = firstWheel.getContentByCurrValue();
                String secondWheel_str = secondWheel.getContentByCurrValue();
                String thirdWheel_str = thirdWheel.getContentByCurrValue();
                selected = firstWheel_str+","+secondWheel_str+","+thirdWheel_str;

            }
        });

        thirdWheel.setDisplayedValues(decimalItems);
        thirdWheel.setValue(thirdIndex);
        thirdWheel.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                String firstWheel_str = firstWheel.getContentByCurrValue();
                String secondWheel_str = secondWheel.getContentByCurrValue();
                String thirdWheel_str = thirdWheel.getContentByCurrValue();
                selected = firstWheel_str+","+secondWheel_str+","+thirdWheel_str;
            }
        });


    }

    public String getTitle() {
        return title;
    }

    /**
     * This only stores the field. titleView is filled once in initWheels, so a later call does not
     * change the title already shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }


}
