/*
 * Keeps its own copy of the scanned file list, filled by setData, trimmed by onFilesDeleted and
 * emptied by reset. showSearch opens a dialog whose text field filters that copy again on each
 * keystroke into a simple string adapter. Each showSearch builds a new dialog; isShowing, hide and
 * release act on the latest one. setSelectedCount writes nothing until a dialog has supplied its
 * count view.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.misatix.data.http.core.bean.other.FileSelectBean;

/**
 * The search panel of a recovery list: finds the scanned files whose names contain the typed text.
 */
public class AdScanHelper {
    private final RecoverListView listView;
    private final ScanPresenter presenter;
    /**
     * Holds a copy, so later changes to the caller's list do not reach the search until setData
     * runs again.
     */
    private final List<FileSelectBean> files = new ArrayList<>();
    private Dialog panel;
    private TextView countView;

    public AdScanHelper(int mode, int type, RecoverListView listView, ScanPresenter presenter) {
        this.listView = listView;
        this.presenter = presenter;
    }

    public void showSearch() {
        Activity activity = listView.getHostActivity();
        panel = new Dialog(activity);
        panel.setContentView(R.layout.dialog_search);
        countView = panel.findViewById(R.id.tv_selec_num);
        EditText input = panel.findViewById(R.id.ed_content);
        ListView results = panel.findViewById(R.id.lv_results);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        results.setAdapter(adapter);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears and then refills the results, so they always match the current text. An
                // empty field gives no rows, because the length check rejects every file.
                adapter.clear();
                for (FileSelectBean file : files) {
                    // Matching is a case-sensitive substring test on the file name: "IMG" matches
                    // "IMG_01.jpg" but not "img_01.jpg".
                    if (s.length() > 0 && file.getFile().getName().contains(s)) {
                        adapter.add(file.getFile().getName());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        panel.show();
    }

    public void setData(Activity activity, List<FileSelectBean> data) {
        files.clear();
        files.addAll(data);
    }

    public boolean isShowing() {
        return panel != null && panel.isShowing();
    }

    public void hide() {
        if (panel != null) {
            panel.dismiss();
        }
    }

    public void reset() {
        files.clear();
    }

    public void setSelectedCount(int count, Activity activity) {
        if (countView != null) {
            // A count of 3 shows as "(3)"; zero or a negative count clears the label.
            countView.setText(count > 0 ? "(" + count + ")" : "");
        }
    }

    public void onFilesRecovered() {
        presenter.countSelected(files);
    }

    public void onFilesDeleted() {
        // Collects the files still on disk into a new list and copies them back, so the loop never
        // removes items from the list it is walking through.
        List<FileSelectBean> left = new ArrayList<>();
        for (FileSelectBean file : files) {
            if (file.getFile().exists()) {
                left.add(file);
            }
        }
        files.clear();
        files.addAll(left);
    }

    public void release() {
        hide();
        // With the reference dropped, isShowing returns false and hide does nothing until
        // showSearch runs again.
        panel = null;
    }
}
