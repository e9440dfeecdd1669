/*
 * Keeps the user's channel list as ChannelBeans in a singleton and persists it under the key
 * "data" of a SharedPreferences file. The constructor reads that file. Stored text is parsed
 * either as a '|'/','-delimited table or as a JSON array; with nothing stored, a default list from
 * a string resource is built and saved. Edits through addChannel or replaceChannelsAndSave write
 * the list back as JSON on a new thread. getUnselectedChannels builds the full catalogue from
 * another resource and subtracts the current list.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.belvotor.photo.scanner.pro.app.App;
import cn.belvotor.photo.scanner.pro.baiduads.bean.ChannelBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManager {
    public final String PREFS_NAME;
    public List<ChannelBean> channels;
    public static ChannelManager instance = null;

    /**
     * Created on first call. The constructor reads preferences synchronously, so that first call
     * does storage I/O on the calling thread.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public void reloadChannels(Context context) {
        loadChannelsFrom(context, PREFS_NAME, false);
    }

    public List<ChannelBean> getUnselectedChannels() {
        // The catalogue comes from R.string.all_channel. ChannelBean.remove is run on the list
        // before each add.
        List<ChannelBean> list = new ArrayList<>();
        String stringAllChannel = App.getContext().getString(R.string.all_channel);
        if (!TextUtils.isEmpty(stringAllChannel)) {
            for (String[] array : parseChannelTable(insertLineBreaks(stringAllChannel).replace(",", "|"))) {
                if (array != null && array.length >= 1) {
                    ChannelBean channelBean = new ChannelBean(array[0], array[1]);
                    channelBean.remove(list);
                    list.add(channelBean);
                }
            }
        }
        // An empty current list triggers a reload from preferences first, so the subtraction sees
        // any stored channels.
        if (channels.size() == 0) {
            reloadChannels(App.getContext());
        }
        List<ChannelBean> unselected = new ArrayList<>();
        // Returns an empty list unless the catalogue is strictly larger than a non-empty current
        // list. The difference relies on ChannelBean's equals and hashCode, and its order follows
        // the HashSet, not the catalogue.
        if (list.size() > 0 && channels.size() > 0 && list.size() > channels.size()) {
            Set<ChannelBean> remaining = new HashSet<>(list);
            remaining.removeAll(new HashSet<>(channels));
            unselected.addAll(remaining);
        }
        return unselected;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }

    /**
     * Returns "" for a null context, an empty preferences name or any read failure. Callers treat
     * "" as "nothing stored".
     */
    private String readChannelData(Context context, String prefsName) {
        String data;
        if (context == null || TextUtils.isEmpty(prefsName)) {
            data = "";
        } else {
            try {
                data = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("data", "");
            } catch (Exception e) {
                data = "";
            }
        }
        return data;
    }

    /**
     * Stores the given text as-is under the same key and file. A later load parses it by the same
     * '|' or JSON rule as any saved list.
     */
    public void saveChannelData(Context context, String data) {
        if (context != null) {
            writePrefsAsync(context, PREFS_NAME, data);
        }
    }

    public String loadChannelsFrom(Context context, String prefsName, boolean flag) {
        if (context == null) {
            return "";
        }
        // Stored text replaces the list through parseChannelData. With nothing stored,
        // loadDefaultChannels fills the list only if it is still empty, then saves it. The method
        // always returns "".
        String stored = readChannelData(context, prefsName);
        if (!TextUtils.isEmpty(stored)) {
            parseChannelData(stored);
        } else {
            loadDefaultChannels(R.string.defaultself_channel);
        }
        return "";
    }

    public void parseChannelData(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                // A '|' anywhere selects the table format. Otherwise the text must be a JSON array
                // of objects with ChannelName and ChannelID strings.
                if (data.contains("|")) {
                    if (!TextUtils.isEmpty(data) && data.contains("|")) {
                        this.channels.clear();
                        String[][] table = parseChannelTable(insertLineBreaks(data).replace(",", "|"));
                        // The loop stops at the first row with fewer than two fields, dropping
                        // every row after it.
                        for (int i = 0; i < table.length && table[i].length > 1; i++) {
                            this.channels.add(new ChannelBean(table[i][0], table[i][1]));
                        }
                    }
                } else {
                    JSONArray channelArr = new JSONArray(data);
                    int length = channelArr.length();
                    List<ChannelBean> parsedChannels = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = channelArr.getJSONObject(i);
                        parsedChannels.add(new ChannelBean(jsonObject.getString("ChannelName"), jsonObject.getString("ChannelID")));
                    }
                    // In the JSON branch the list is cleared only after the whole array parsed. A
                    // JSONException therefore leaves the previous channels intact, whereas the
                    // table branch clears first.
                    this.channels.clear();
                    this.channels.addAll(parsedChannels);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void writePrefsAsync(final Context context, final String prefsName, final String data) {
        // Null data or an empty preferences name does nothing. Any exception during the write is
        // swallowed, so a failed save leaves no trace.
        if (context != null && data != null && !TextUtils.isEmpty(prefsName)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                        edit.putString("data", data);
                        edit.apply();
                    } catch (Exception unused) {
                    }
                }
            }).start();
        }
    }

    public String channelsToJson() {
        JSONArray channelArr = new JSONArray();
        if (this.channels != null && !this.channels.isEmpty()) {
            for (ChannelBean channel : this.channels) {
                JSONObject jsonObject = new JSONObject();
                // ChannelName holds getCode() and ChannelID holds getName(). parseChannelData
                // passes ChannelName then ChannelID to the constructor in that same order when
                // reading back.
                putJsonField(jsonObject, "ChannelName", channel.getCode());
                putJsonField(jsonObject, "ChannelID", channel.getName());
                channelArr.put(jsonObject);
            }
        }
        return channelArr.toString();
    }

    private void putJsonField(JSONObject jsonObject, String key, String value) {
        try {
            // Null or empty values are written as "", so every object carries both keys.
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void persistChannels(Context context) {
        if (context != null) {
            writePrefsAsync(context, PREFS_NAME, channelsToJson());
        }
    }

    public void addChannel(boolean skipAdd, ChannelBean channelBean, boolean addToFront) {
        // With skipAdd true nothing is added, so the call reduces to the ChannelBean.remove step
        // plus a save. addToFront puts the channel at index 0 rather than at the end.
        channelBean.remove(channels);
        if (this.channels == null) {
            this.channels = new ArrayList<>();
        }
        if (!skipAdd) {
            if (addToFront) {
                this.channels.add(0, channelBean);
            } else {
                this.channels.add(channelBean);
            }
        }
        persistChannels(App.getContext());
    }

    public void saveChannelsTo(Context context, String prefsName) {
        if (context != null) {
            writePrefsAsync(context, prefsName, channelsToJson());
        }
    }

    public String channelsToString(List<ChannelBean> channels) {
        StringBuilder sb = new StringBuilder();
        if (channels == null) {
            return sb.toString();
        }
        // Locks the passed list and drops null entries from it while building; decrementing i
        // keeps the shifted next element from being skipped. Each channel yields code|name plus a
        // comma, so two channels give "c1|n1,c2|n2," with the trailing comma kept.
        synchronized (channels) {
            for (int i = 0; i < channels.size(); i++) {
                ChannelBean channelBean = channels.get(i);
                if (channelBean != null) {
                    sb.append(channelBean.getCode());
                    sb.append("|");
                    sb.append(channelBean.getName());
                    sb.append(",");
                } else {
                    channels.remove(i);
                    i--;
                }
            }
        }
        if (sb.toString().startsWith(",")) {
            sb = new StringBuilder(sb.substring(1));
        }
        return sb.toString();
    }

    public String getChannelsString() {
        return channelsToString(this.channels);
    }

    public void persistAll(boolean flag) {
        persistChannels(App.getContext());
    }

    public boolean containsChannel(ChannelBean channelBean) {
        if (channelBean == null) {
            return false;
        }
        // False for a null argument and for a null or empty list; otherwise the answer comes from
        // ChannelBean.contains.
        return this.channels != null && !this.channels.isEmpty() && channelBean.contains(this.channels);
    }

    public ChannelManager() {
        this.PREFS_NAME = "Shared_ChannelList";
        // The list must exist before reloadChannels, because parseChannelData calls clear() on it.
        this.channels = new ArrayList<>();
        reloadChannels(App.getContext());
    }

    public void replaceChannelsAndSave(List<ChannelBean> list) {
        // Keeps the caller's list by reference, so later changes to it also show up here and in
        // the next save.
        this.channels = list;
        persistChannels(App.getContext());
    }

    public void loadDefaultChannels(int resId) {
        // Does nothing when channels already holds entries, so defaults never overwrite a loaded
        // list. Otherwise the list is built from the resource and saved even if it ends up empty.
        if (this.channels == null || this.channels.isEmpty()) {
            this.channels = new ArrayList<>();
            String text = App.getContext().getString(resId);
            if (!TextUtils.isEmpty(text)) {
                for (String[] array : parseChannelTable(insertLineBreaks(text).replace(",", "|"))) {
                    if (array != null && array.length >= 1) {
                        ChannelBean channelBean = new ChannelBean(array[0], array[1]);
                        channelBean.remove(this.channels);
                        this.channels.add(channelBean);
                    }
                }
            }
            persistChannels(App.getContext());
        }
    }

    public String[][] parseChannelTable(String text) {
        if (text == null) {
            return null;
        }
        // Text without any "\r\n" gets one appended, so split always yields at least one line.
        // String.split drops trailing empty strings, and a row whose split gives null stays null
        // in the table.
        if (!text.contains("\r\n")) {
            text = text + "\r\n";
        }
        String[] lines = text.split("\r\n");
        String[][] table = new String[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            String[] fields = splitString(lines[i], "|");
            if (fields != null && fields.length > 0) {
                table[i] = fields;
            }
        }
        return table;
    }

    // Puts a line break after every '|'
    public String insertLineBreaks(String text) {
        // For "a|b|c" the result is "a|\r\nb|\r\nc". position moves just past each '|', so the
        // next indexOf starts at the inserted break and finds the following '|'.
        int count = countChar(text, '|');
        if (count <= 0) {
            return text;
        }
        String result = text;
        int position = 0;
        for (int i = 0; i < count; i++) {
            position = result.indexOf("|", position) + 1;
            result = result.substring(0, position) + "\r\n" + result.substring(position);
        }
        return result;
    }

    /**
     * Counts matches by repeated indexOf, each search starting one past the last hit. A null text
     * gives 0.
     */
    public int countChar(String text, int c) {
        int from;
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int index = text.indexOf(c); index >= 0; index = text.indexOf(c, from)) {
            count++;
            from = index + 1;
        }
        return count;
    }

    public String[] splitString(String text, String separator) {
        // Null or empty text gives null rather than an empty array.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ArrayList<String> fields = new ArrayList<>();
        splitInto(text, separator, fields);
        String[] parts = new String[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            parts[i] = fields.get(i);
        }
        return parts;
    }

    public void splitInto(String text, String separator, ArrayList<String> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Empty fields between adjacent separators are kept, but a trailing separator adds no
        // empty field. For example, "a||b|" split on "|" gives ["a", "", "b"].
        int end = text.indexOf(separator);
        int start = 0;
        while (end < text.length() && end != -1) {
            list.add(text.substring(start, end));
            start = separator.length() + end;
            end = text.indexOf(separator, end + separator.length());
        }
        if (start < text.length()) {
            list.add(text.substring(start));
        }
    }
}
