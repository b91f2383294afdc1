/*
 * Persists notification parameters in the default shared preferences: a comma-joined list of ids
 * under one key, and each field under a key ending in the id. A static set caches the ids for the
 * process. GetNotificationIds fills that set from the stored list, and the add and remove methods
 * edit the same set before writing it back. Writes use apply, so they are queued asynchronously
 * rather than committed before returning.
 */
package com.zb.notificationview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Storage {
    /**
     * Shared by all calls and created lazily in GetNotificationIds; AddNotification uses it
     * directly, which works only because it calls GetNotificationIds first.
     */
    private static Set<Integer> ids;

    public static void AddNotification(Context context, NotificationParams params) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Adding an id that is already present leaves the set unchanged and overwrites that id's
        // fields.
        GetNotificationIds(context).add(params.id);
        editor.putString("zbNotification", TextUtils.join(",", ids));
        editor.putInt("zbNotification.type." + params.id, params.type);
        editor.putString("zbNotification.message." + params.id, params.message);
        editor.putLong("zbNotification.time." + params.id, params.time);
        editor.putInt("zbNotification.theme." + params.id, params.theme);
        editor.putString("zbNotification.play." + params.id, params.play);
        editor.apply();
    }

    public static NotificationParams GetNotification(Context context, int id) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        NotificationParams params = new NotificationParams();
        // The time key alone marks a notification as stored; any other field that is missing falls
        // back to 0 or null.
        if (pref.contains("zbNotification.time."+id) == false) {
            return null;
        }
        params.type = pref.getInt("zbNotification.type."+id, 0);
        params.message = pref.getString("zbNotification.message."+id, null);
        params.id = id;
        params.time = pref.getLong("zbNotification.time."+id, 0);
        params.theme = pref.getInt("zbNotification.theme."+id, 0);
        params.play = pref.getString("zbNotification.play."+id, null);
        return params;
    }

    public static Set<Integer> GetNotificationIds(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String notifications = pref.getString("zbNotification", null);
        if (ids == null) {
            ids = new HashSet<>();
        }
        if (notifications == null) {
            return ids;
        }

        // Parsed ids are added to the cached set without clearing it first. An empty stored list
        // splits into a single empty string, which fails to parse and is skipped.
        String[] ns = notifications.split(",");
        for (String n : ns) {
            try {
                ids.add(Integer.parseInt(n));
            }catch (NumberFormatException e) {
                // skip malformed entries
            }
        }
        return ids;
    }

    public static void RemoveNotification(Context context, int id) {
        Set<Integer> notificationIds = GetNotificationIds(context);
        // With no known ids, the method returns before removing any per-id keys.
        if (notificationIds.size() == 0) {
            return ;
        }
        // Arrays.asList boxes id, so removeAll matches the Integer held in the set.
        notificationIds.removeAll(Arrays.asList(id));
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("zbNotification", TextUtils.join(",", notificationIds));
        editor.remove("zbNotification.type."+id);
        editor.remove("zbNotification.message."+id);
        editor.remove("zbNotification.time."+id);
        editor.remove("zbNotification.play."+id);
        editor.remove("zbNotification.theme."+id);
        editor.apply();
    }
}
