package tablet.sp.widgets.multispinner;

import java.util.List;

/**
 * Told the whole item list, with the new ticks, when a MultiSpinnerSearch's dialog is accepted.
 */
public interface SpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> items);
}
