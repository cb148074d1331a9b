// Stand-in for the multi-select spinner library's listener (the library is served by no registry here).
package com.androidbuts.multispinnerfilter;

import java.util.List;

/** Told all items, with their selected flags, each time the choice is confirmed. */
public interface MultiSpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> items);
}
