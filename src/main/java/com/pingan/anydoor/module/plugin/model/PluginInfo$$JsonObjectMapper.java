/*
 * Converts PluginInfo objects to and from JSON with Jackson's streaming JsonParser and
 * JsonGenerator. The parse and serialize overrides hand off to the static _parse and _serialize,
 * so nested plugin lists reuse the same code. _parse walks one JSON object token by token. It
 * passes each key, with the parser on that key's value, to parseField, which matches the key and
 * stores the value through a setter. pluginSet and subPluginInfos recurse into _parse for each
 * element, and _serialize writes the fields in a fixed order and recurses for the same two lists.
 * Keys that parseField does not know are skipped.
 */
package com.pingan.anydoor.module.plugin.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;

/**
 * PluginInfo 的 JSON 对象映射类
 */
public final class PluginInfo$$JsonObjectMapper extends JsonMapper<com.pingan.anydoor.module.plugin.model.PluginInfo> {


    /**
     * Expects the parser to be either unstarted or on the object's START_OBJECT. On a normal
     * return the parser rests on the matching END_OBJECT, which the array loops in parseField rely
     * on before calling nextToken for the next element. The new instance holds only the fields
     * present in the JSON; absent fields keep their Java defaults (null, false, 0).
     */
    public static com.pingan.anydoor.module.plugin.model.PluginInfo _parse(JsonParser jp) throws IOException {
        com.pingan.anydoor.module.plugin.model.PluginInfo instance = new com.pingan.anydoor.module.plugin.model.PluginInfo();
        // A parser that has read nothing yet has no current token, so one step brings it to the
        // first token. A parser already inside a stream, as in the nested list loops, is left
        // where it is.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // A JSON null, scalar or array in place of the object gives null. skipChildren consumes a
        // whole array and does nothing for a scalar, so the stream stays aligned for the caller,
        // which drops the null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, and the loop stops at this object's own
        // END_OBJECT. Nested objects never end the loop, because they are consumed inside the
        // pass.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String parsedName = jp.getCurrentName();
            // Step from the key to its value; parseField reads the current token, so that token
            // must be the value, not the name.
            jp.nextToken();
            parseField(instance, parsedName, jp);
            // For a key that parseField ignored, an object or array value is skipped as a whole.
            // For example, in {"extra":{"a":1},"name":"x"} this jumps past the inner object, so
            // the next pass sees "name". For handled arrays, parseField has already left the
            // parser on END_ARRAY, and skipChildren does nothing on an end or scalar token.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * Every string field and the two scalar fields are written on each call, while the three list
     * fields appear only when their list is non-null. With writeStartAndEnd false only the fields
     * are emitted, for a caller that opens and closes the enclosing object itself. Nested items
     * below always pass true, so each gets its own braces.
     */
    public static void _serialize(com.pingan.anydoor.module.plugin.model.PluginInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }


        jgen.writeStringField("alias", object.getAlias());

        jgen.writeStringField("autoDownload", object.getAutoDownload());

        // A null list leaves out the bgImgs key entirely, and on reading back the field stays
        // null. An empty list writes "bgImgs":[], which parseField reads back as an empty list.
        java.util.List<String> _bgImgsList = object.getBgImgs();
        if (_bgImgsList != null) {
            jgen.writeFieldName("bgImgs");
            jgen.writeStartArray();
            for (String _bgImgsItem : _bgImgsList) {
                jgen.writeString(_bgImgsItem);
            }
            jgen.writeEndArray();
        }

        jgen.writeStringField("category", object.getCategory());

        jgen.writeStringField("colSpan", object.getColSpan());

        jgen.writeStringField("company", object.getCompany());

        jgen.writeStringField("detail", object.getDetail());

        jgen.writeStringField("detailColor", object.getDetailColor());

        jgen.writeStringField("displayScenarios", object.getDisplayScenarios());

        jgen.writeStringField("downloadTime", object.getDownloadTime());

        jgen.writeStringField("h5BaseUrl", object.getH5BaseUrl());

        jgen.writeStringField("h5Cacheable", object.getH5Cacheable());

        jgen.writeStringField("h5Time", object.getH5Time());

        jgen.writeStringField("hasMessage", object.getHasMessage());

        jgen.writeStringField("icon", object.getIcon());

        jgen.writeStringField("iconColor", object.getIconColor());

        jgen.writeStringField("iconEndTime", object.getIconEndTime());

        jgen.writeStringField("iconImg", object.getIconImg());

        jgen.writeStringField("iconStartTime", object.getIconStartTime());

        jgen.writeStringField("iconTimeSpan", object.getIconTimeSpan());

        jgen.writeStringField("iconType", object.getIconType());

        jgen.writeStringField("iconVersion", object.getIconVersion());

        // isCenter is read from the public field rather than a getter and is always written as a
        // JSON boolean, false when never set.
        jgen.writeBooleanField("isCenter", object.isCenter);

        jgen.writeStringField("isHide", object.getIsHide());

        jgen.writeStringField("isJumpingApp", object.getIsJumpingApp());

        jgen.writeStringField("isNewPlugin", object.getIsNewPlugin());

        jgen.writeStringField("isOperationMagnet", object.getIsOperationMagnet());

        jgen.writeStringField("isPromptInstallation", object.getIsPromptInstallation());

        jgen.writeStringField("jumpAppPackageAndroid", object.getJumpAppPackageAndroid());

        jgen.writeStringField("jumpAppVersionAndroid", object.getJumpAppVersionAndroid());

        jgen.writeStringField("jumpingLink", object.getJumpingLink());

        jgen.writeStringField("loc", object.getLoc());

        jgen.writeStringField("md5Sign", object.getMd5Sign());

        jgen.writeStringField("messageUrl", object.getMessageUrl());

        jgen.writeStringField("modle", object.getModle());

        jgen.writeStringField("name", object.getName());

        jgen.writeStringField("navigationVersion", object.getNavigationVersion());

        jgen.writeStringField("needLogin", object.getNeedLogin());

        // Null elements are skipped, so the written array can be shorter than the list. Each
        // remaining element is written as a complete nested object by recursing into _serialize.
        java.util.List<com.pingan.anydoor.module.plugin.model.PluginInfo> _pluginSetList = object.getPluginSet();
        if (_pluginSetList != null) {
            jgen.writeFieldName("pluginSet");
            jgen.writeStartArray();
            for (com.pingan.anydoor.module.plugin.model.PluginInfo _pluginSetItem : _pluginSetList) {
                if (_pluginSetItem != null) {
                    com.pingan.anydoor.module.plugin.model.PluginInfo$$JsonObjectMapper._serialize(_pluginSetItem, jgen, true);
                }
            }
            jgen.writeEndArray();
        }

        jgen.writeStringField("pluginUid", object.getPluginUid());

        jgen.writeStringField("pluginVersion", object.getPluginVersion());

        // screenLoc is a primitive int, so it always appears as a number, 0 when never set.
        jgen.writeNumberField("screenLoc", object.getScreenLoc());

        jgen.writeStringField("shape", object.getShape());

        // Same rules as pluginSet: a null list leaves out the key, and null elements are dropped.
        java.util.List<com.pingan.anydoor.module.plugin.model.PluginInfo> _subPluginInfosList = object.getSubPluginInfos();
        if (_subPluginInfosList != null) {
            jgen.writeFieldName("subPluginInfos");
            jgen.writeStartArray();
            for (com.pingan.anydoor.module.plugin.model.PluginInfo _subPluginInfosItem : _subPluginInfosList) {
                if (_subPluginInfosItem != null) {
                    com.pingan.anydoor.module.plugin.model.PluginInfo$$JsonObjectMapper._serialize(_subPluginInfosItem, jgen, true);
                }
            }
            jgen.writeEndArray();
        }

        jgen.writeStringField("title", object.getTitle());

        jgen.writeStringField("titleColor", object.getTitleColor());

        jgen.writeStringField("type", object.getType());

        jgen.writeStringField("updatedDate", object.getUpdatedDate());

        jgen.writeStringField("url", object.getUrl());

        // The key is url4BadNetWork with a capital W, and parseField matches the same spelling.
        // Changing one without the other would stop the value surviving a round trip.
        jgen.writeStringField("url4BadNetWork", object.getUrl4BadNetwork());

        jgen.writeStringField("userSystem", object.getUserSystem());

        jgen.writeStringField("version", object.getVersion());
        // The object is closed only when this call opened it, keeping start and end paired.
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * Called with the parser on the value token for fieldName; the key is matched by exact,
     * case-sensitive comparison, the method returns after the first match, and an unknown key
     * changes nothing. String fields use getValueAsString with a null default. A JSON string is
     * stored as-is, and a number or boolean is stored as its text (12 becomes "12", true becomes
     * "true"). A JSON null, object or array becomes null, overwriting any earlier value.
     */
    public static void parseField(com.pingan.anydoor.module.plugin.model.PluginInfo instance, String fieldName, JsonParser jp) throws IOException {
        if ("alias".equals(fieldName)) {
            instance.setAlias(jp.getValueAsString((String) null));
            return;
        }
        if ("autoDownload".equals(fieldName)) {
            instance.setAutoDownload(jp.getValueAsString((String) null));
            return;
        }
        if ("bgImgs".equals(fieldName)) {

            // Anything but an array here, including JSON null or a single string, sets bgImgs to
            // null rather than wrapping the value in a list.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.List<String> _bgImgsList = new java.util.ArrayList<String>();
                // Elements are read until END_ARRAY, leaving the parser there for _parse. Elements
                // that convert to null are dropped, so ["a",null,"b"] becomes [a, b].
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    String _bgImgsItem;
                    _bgImgsItem = jp.getValueAsString((String) null);

                    if (_bgImgsItem != null) {
                        _bgImgsList.add(_bgImgsItem);
                    }
                }
                instance.setBgImgs(_bgImgsList);
            } else {
                instance.setBgImgs(null);
            }

            return;
        }
        if ("category".equals(fieldName)) {
            instance.setCategory(jp.getValueAsString((String) null));
            return;
        }
        if ("colSpan".equals(fieldName)) {
            instance.setColSpan(jp.getValueAsString((String) null));
            return;
        }
        if ("company".equals(fieldName)) {
            instance.setCompany(jp.getValueAsString((String) null));
            return;
        }
        if ("detail".equals(fieldName)) {
            instance.setDetail(jp.getValueAsString((String) null));
            return;
        }
        if ("detailColor".equals(fieldName)) {
            instance.setDetailColor(jp.getValueAsString((String) null));
            return;
        }
        if ("displayScenarios".equals(fieldName)) {
            instance.setDisplayScenarios(jp.getValueAsString((String) null));
            return;
        }
        if ("downloadTime".equals(fieldName)) {
            instance.setDownloadTime(jp.getValueAsString((String) null));
            return;
        }
        if ("h5BaseUrl".equals(fieldName)) {
            instance.setH5BaseUrl(jp.getValueAsString((String) null));
            return;
        }
        if ("h5Cacheable".equals(fieldName)) {
            instance.setH5Cacheable(jp.getValueAsString((String) null));
            return;
        }
        if ("h5Time".equals(fieldName)) {
            instance.setH5Time(jp.getValueAsString((String) null));
            return;
        }
        if ("hasMessage".equals(fieldName)) {
            instance.setHasMessage(jp.getValueAsString((String) null));
            return;
        }
        if ("icon".equals(fieldName)) {
            instance.setIcon(jp.getValueAsString((String) null));
            return;
        }
        if ("iconColor".equals(fieldName)) {
            instance.setIconColor(jp.getValueAsString((String) null));
            return;
        }
        if ("iconEndTime".equals(fieldName)) {
            instance.setIconEndTime(jp.getValueAsString((String) null));
            return;
        }
        if ("iconImg".equals(fieldName)) {
            instance.setIconImg(jp.getValueAsString((String) null));
            return;
        }
        if ("iconStartTime".equals(fieldName)) {
            instance.setIconStartTime(jp.getValueAsString((String) null));
            return;
        }
        if ("iconTimeSpan".equals(fieldName)) {
            instance.setIconTimeSpan(jp.getValueAsString((String) null));
            return;
        }
        if ("iconType".equals(fieldName)) {
            instance.setIconType(jp.getValueAsString((String) null));
            return;
        }
        if ("iconVersion".equals(fieldName)) {
            instance.setIconVersion(jp.getValueAsString((String) null));
            return;
        }
        if ("isCenter".equals(fieldName)) {
            // getValueAsBoolean gives true for JSON true, a non-zero integer or the string "true",
            // and false for false, null and values it cannot convert. So any isCenter key that is
            // present overwrites the field, and a missing key leaves it false.
            instance.isCenter = jp.getValueAsBoolean();
            return;
        }
        if ("isHide".equals(fieldName)) {
            instance.setIsHide(jp.getValueAsString((String) null));
            return;
        }
        if ("isJumpingApp".equals(fieldName)) {
            instance.setIsJumpingApp(jp.getValueAsString((String) null));
            return;
        }
        if ("isNewPlugin".equals(fieldName)) {
            instance.setIsNewPlugin(jp.getValueAsString((String) null));
            return;
        }
        if ("isOperationMagnet".equals(fieldName)) {
            instance.setIsOperationMagnet(jp.getValueAsString((String) null));
            return;
        }
        if ("isPromptInstallation".equals(fieldName)) {
            instance.setIsPromptInstallation(jp.getValueAsString((String) null));
            return;
        }
        if ("jumpAppPackageAndroid".equals(fieldName)) {
            instance.setJumpAppPackageAndroid(jp.getValueAsString((String) null));
            return;
        }
        if ("jumpAppVersionAndroid".equals(fieldName)) {
            instance.setJumpAppVersionAndroid(jp.getValueAsString((String) null));
            return;
        }
        if ("jumpingLink".equals(fieldName)) {
            instance.setJumpingLink(jp.getValueAsString((String) null));
            return;
        }
        if ("loc".equals(fieldName)) {
            instance.setLoc(jp.getValueAsString((String) null));
            return;
        }
        if ("md5Sign".equals(fieldName)) {
            instance.setMd5Sign(jp.getValueAsString((String) null));
            return;
        }
        if ("messageUrl".equals(fieldName)) {
            instance.setMessageUrl(jp.getValueAsString((String) null));
            return;
        }
        if ("modle".equals(fieldName)) {
            instance.setModle(jp.getValueAsString((String) null));
            return;
        }
        if ("name".equals(fieldName)) {
            instance.setName(jp.getValueAsString((String) null));
            return;
        }
        if ("navigationVersion".equals(fieldName)) {
            instance.setNavigationVersion(jp.getValueAsString((String) null));
            return;
        }
        if ("needLogin".equals(fieldName)) {
            instance.setNeedLogin(jp.getValueAsString((String) null));
            return;
        }
        if ("pluginSet".equals(fieldName)) {

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.List<com.pingan.anydoor.module.plugin.model.PluginInfo> _pluginSetList = new java.util.ArrayList<com.pingan.anydoor.module.plugin.model.PluginInfo>();
                // Each nextToken moves onto the next element, which _parse takes as its starting
                // token because a current token already exists. _parse leaves the parser on that
                // element's END_OBJECT, so the next nextToken reaches the following element or
                // END_ARRAY. Non-object elements come back null and are dropped, so
                // [{...},null,{...}] yields two entries.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    com.pingan.anydoor.module.plugin.model.PluginInfo _pluginSetItem;
                    _pluginSetItem = com.pingan.anydoor.module.plugin.model.PluginInfo$$JsonObjectMapper._parse(jp);

                    if (_pluginSetItem != null) {
                        _pluginSetList.add(_pluginSetItem);
                    }
                }
                instance.setPluginSet(_pluginSetList);
            } else {
                // A non-array value such as JSON null clears the list to null.
                instance.setPluginSet(null);
            }

            return;
        }
        if ("pluginUid".equals(fieldName)) {
            instance.setPluginUid(jp.getValueAsString((String) null));
            return;
        }
        if ("pluginVersion".equals(fieldName)) {
            instance.setPluginVersion(jp.getValueAsString((String) null));
            return;
        }
        if ("screenLoc".equals(fieldName)) {
            // getValueAsInt returns 0 for values it cannot convert, truncates a fractional number
            // and parses a numeric string, so "3" and 3.7 both give 3.
            instance.setScreenLoc(jp.getValueAsInt());
            return;
        }
        if ("shape".equals(fieldName)) {
            instance.setShape(jp.getValueAsString((String) null));
            return;
        }
        // Same parsing as pluginSet, into a separate list.
        if ("subPluginInfos".equals(fieldName)) {

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.List<com.pingan.anydoor.module.plugin.model.PluginInfo> _subPluginInfosList = new java.util.ArrayList<com.pingan.anydoor.module.plugin.model.PluginInfo>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    com.pingan.anydoor.module.plugin.model.PluginInfo _subPluginInfosItem;
                    _subPluginInfosItem = com.pingan.anydoor.module.plugin.model.PluginInfo$$JsonObjectMapper._parse(jp);

                    if (_subPluginInfosItem != null) {
                        _subPluginInfosList.add(_subPluginInfosItem);
                    }
                }
                instance.setSubPluginInfos(_subPluginInfosList);
            } else {
                instance.setSubPluginInfos(null);
            }

            return;
        }
        if ("title".equals(fieldName)) {
            instance.setTitle(jp.getValueAsString((String) null));
            return;
        }
        if ("titleColor".equals(fieldName)) {
            instance.setTitleColor(jp.getValueAsString((String) null));
            return;
        }
        if ("type".equals(fieldName)) {
            instance.setType(jp.getValueAsString((String) null));
            return;
        }
        if ("updatedDate".equals(fieldName)) {
            instance.setUpdatedDate(jp.getValueAsString((String) null));
            return;
        }
        if ("url".equals(fieldName)) {
            instance.setUrl(jp.getValueAsString((String) null));
            return;
        }
        // The JSON key url4BadNetWork feeds setUrl4BadNetwork, whose name has a lower-case w; both
        // setter spellings in PluginInfo write the same field.
        if ("url4BadNetWork".equals(fieldName)) {
            instance.setUrl4BadNetwork(jp.getValueAsString((String) null));
            return;
        }
        if ("userSystem".equals(fieldName)) {
            instance.setUserSystem(jp.getValueAsString((String) null));
            return;
        }
        if ("version".equals(fieldName)) {
            instance.setVersion(jp.getValueAsString((String) null));
            return;
        }
    }

    /**
     * Framework entry points; both only forward to the static methods, so recursive calls for
     * nested lists and outside calls take the same path.
     */
    @Override
    public final com.pingan.anydoor.module.plugin.model.PluginInfo parse(JsonParser jp) throws IOException {
        return _parse(jp);
    }

    @Override
    public final void serialize(com.pingan.anydoor.module.plugin.model.PluginInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        _serialize(object, jgen, writeStartAndEnd);
    }
}
