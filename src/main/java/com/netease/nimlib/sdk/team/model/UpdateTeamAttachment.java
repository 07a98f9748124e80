/*
 * Team-info update notification that turns the "tinfo" object of the payload into a map from team
 * field to a typed value. parse walks every TeamFieldEnum constant, looks up its numeric key in
 * tinfo, and converts the raw JSON value by the field's declared type, mostly through each enum's
 * typeOfValue. getField and getValue both read the first entry of that one map, so together they
 * give a single field–value pair. getUpdatedFields exposes every pair.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.util.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 群信息更新通知
 */
@SuppressWarnings("unchecked")
public class UpdateTeamAttachment extends NotificationAttachment {

    public UpdateTeamAttachment() {
        // The map is created here, before any parse, so the getters never see null and return null
        // or empty until something is parsed.
        updatedFields = new HashMap<TeamFieldEnum, Object>(1);
    }

    /**
     * 操作的群字段
     */
    private HashMap<TeamFieldEnum, Object> updatedFields;

    /**
     * 获取群被修改的字段
     */
    public TeamFieldEnum getField() {
        // HashMap order is not insertion order, so when several fields changed, which one comes
        // first is unspecified; getValue stays paired with it only because it reads the first
        // entry of the same map.
        return updatedFields.size() > 0 ? updatedFields.entrySet().iterator().next().getKey() : null;
    }

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        // Returns the live map, not a copy, so changes made by the caller show up in getField and
        // getValue.
        return updatedFields;
    }

    /**
     * 被更新的字段的值
     */
    public Object getValue() {
        return updatedFields.size() > 0 ? updatedFields.entrySet().iterator().next().getValue() : null;
    }

    @Override
    public final void parse(JSONObject notify) {
        // A payload without "tinfo" leaves the map empty, and getField and getValue then return
        // null.
        JSONObject tinfo = JsonHelper.getJsonObject(notify, "tinfo");
        if (tinfo == null) {
            return;
        }

        for (TeamFieldEnum f : TeamFieldEnum.values()) {
            // Keys in tinfo are the field's numeric value as text; for example, a field whose
            // getValue() is 3 is looked up under "3".
            String tag = String.valueOf(f.getValue());
            if (tinfo.has(tag)) {
                Object value = null;
                // The conversion is chosen by the field's declared Java type; a field whose type
                // matches none of these branches is still recorded, with a null value.
                if (f.getFieldType() == String.class) {
                    value = JsonHelper.getString(tinfo, tag);
                } else if (f.getFieldType() == VerifyTypeEnum.class) {
                    value = VerifyTypeEnum.typeOfValue(JsonHelper.getInt(tinfo, tag));
                } else if (f.getFieldType() == TeamBeInviteModeEnum.class) {
                    value = TeamBeInviteModeEnum.typeOfValue(JsonHelper.getInt(tinfo, tag));
                } else if (f.getFieldType() == TeamInviteModeEnum.class) {
                    value = TeamInviteModeEnum.typeOfValue(JsonHelper.getInt(tinfo, tag));
                } else if (f.getFieldType() == TeamUpdateModeEnum.class) {
                    value = TeamUpdateModeEnum.typeOfValue(JsonHelper.getInt(tinfo, tag));
                } else if (f.getFieldType() == TeamExtensionUpdateModeEnum.class) {
                    value = TeamExtensionUpdateModeEnum.typeOfValue(JsonHelper.getInt(tinfo, tag));
                } else if (f.getFieldType() == Integer.class) {
                    value = JsonHelper.getInt(tinfo, tag);
                }
                // Entries are never cleared, so a second parse on the same object overwrites
                // matching fields and keeps the others.
                updatedFields.put(f, value);
            }
        }
    }
}
