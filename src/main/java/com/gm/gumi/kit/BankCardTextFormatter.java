/*
 * Shows a bank-card label as a bank name plus last digits when the text can be parsed, and shows
 * the raw text otherwise.
 */
package com.gm.gumi.kit;

import android.text.TextUtils;
import android.widget.TextView;

import com.gm.gumi.App;
import com.gm.gumi.R;

public class BankCardTextFormatter {

    /**
     * Expects text like "Bank(****1234)": the name is everything before the first "(", and the
     * digits lie between the last "*" and the first ")", giving "Bank" and "1234". A missing "("
     * or ")" makes substring throw; the exception is caught and leaves a part null, so the raw
     * text is shown. Null or empty input leaves the TextView unchanged.
     */
    public static void setBankCardText(String bankCard, TextView textView){
        String bankName = null;
        String lastNumber = null;
        if (!TextUtils.isEmpty(bankCard)) {
            int leftBracket = bankCard.indexOf("(");
            int rightBracket = bankCard.indexOf(")");
            int star = bankCard.lastIndexOf("*")+1;
            try {
                bankName = bankCard.substring(0, leftBracket);
                lastNumber = bankCard.substring(star, rightBracket);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String stringFmt = App.getContext().getString(R.string.bank_name_and_last_number_format);
            String bankCardText = String.format(stringFmt, bankName, lastNumber);
            if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(lastNumber)) {
                textView.setText(bankCard);
            } else {
                textView.setText(bankCardText);
            }
        }
    }
}
