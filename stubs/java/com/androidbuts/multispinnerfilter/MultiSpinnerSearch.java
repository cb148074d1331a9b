// Stand-in for the multi-select spinner library's view (the library is served by no registry here).
package com.androidbuts.multispinnerfilter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that shows the chosen items' names; a tap opens the items as a multi-choice list, and OK
 * hands all items, with their selected flags, to the listener.
 */
public class MultiSpinnerSearch extends AppCompatTextView {
    private List<KeyPairBoolData> items = new ArrayList<>();
    private MultiSpinnerListener listener;

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showChoices());
    }

    /** The second value, a preselected position, is not used: -1 is the only one passed. */
    public void setItems(List<KeyPairBoolData> items, int position, MultiSpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        showChosen();
    }

    private void showChoices() {
        if (items.isEmpty()) {
            return;
        }
        String[] names = new String[items.size()];
        boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
            checked[i] = items.get(i).isSelected();
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelected(checked[i]);
                    }
                    showChosen();
                    listener.onItemsSelected(items);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showChosen() {
        List<String> chosen = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                chosen.add(item.getName());
            }
        }
        setText(TextUtils.join(", ", chosen));
    }
}
