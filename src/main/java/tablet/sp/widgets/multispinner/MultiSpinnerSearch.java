package tablet.sp.widgets.multispinner;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner-like field for choosing several items. It shows the ticked names; a tap opens a
 * dialog with a search box over a tickable list. Accepting keeps the ticks and tells the
 * SpinnerListener; cancelling restores them.
 */
public class MultiSpinnerSearch extends AppCompatTextView implements View.OnClickListener {

    private List<KeyPairBoolData> items = new ArrayList<>();
    private SpinnerListener listener;

    public MultiSpinnerSearch(Context context) {
        super(context);
        init();
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(this);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
    }

    /**
     * position is not used (callers pass -1); listener may be null.
     */
    public void setItems(List<KeyPairBoolData> items, int position, SpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        refreshText();
    }

    public List<Long> getSelectedIds() {
        List<Long> ids = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) ids.add(item.getId());
        }
        return ids;
    }

    /**
     * Unticks every item.
     */
    public void reset() {
        for (KeyPairBoolData item : items) {
            item.setSelected(false);
        }
        refreshText();
    }

    private void refreshText() {
        StringBuilder sb = new StringBuilder();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(item.getName());
            }
        }
        setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        final boolean[] before = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) before[i] = items.get(i).isSelected();

        final List<KeyPairBoolData> shown = new ArrayList<>(items);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return shown.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                        : View.inflate(getContext(), android.R.layout.simple_list_item_multiple_choice, null));
                row.setText(shown.get(position).getName());
                row.setChecked(shown.get(position).isSelected());
                return row;
            }
        };

        Context context = getContext();
        EditText search = new EditText(context);
        search.setSingleLine(true);
        search.setHint(android.R.string.search_go);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            KeyPairBoolData item = shown.get(position);
            item.setSelected(!item.isSelected());
            adapter.notifyDataSetChanged();
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String filter = s.toString().toLowerCase();
                shown.clear();
                for (KeyPairBoolData item : items) {
                    if (item.getName() != null && item.getName().toLowerCase().contains(filter)) shown.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);

        new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    refreshText();
                    if (listener != null) listener.onItemsSelected(items);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    for (int i = 0; i < before.length && i < items.size(); i++) items.get(i).setSelected(before[i]);
                })
                .setOnCancelListener(dialog -> {
                    for (int i = 0; i < before.length && i < items.size(); i++) items.get(i).setSelected(before[i]);
                })
                .show();
    }
}
