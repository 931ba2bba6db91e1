/*
 * Converts MsgItem to and from JSON with the Jackson streaming parser and generator, as a
 * JsonMapper. The parse and serialize overrides only forward to the static _parse and _serialize.
 * _parse moves to the first token, requires an object and walks its fields in order. For each
 * field it advances to the value, lets parseField assign it by name and then skips any nested
 * content. _serialize writes the same 20 names that parseField reads, all as strings and in a
 * fixed order, so output from this class parses back to the same fields.
 */
package com.pingan.anydoor.module.msgcenter.module;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;

public final class MsgItem$$JsonObjectMapper extends JsonMapper<MsgItem> {

  public static MsgItem _parse(JsonParser jp) throws IOException {
    // Made before the token check and dropped when the input is not an object.
    MsgItem object = new MsgItem();
    // A parser that has not been advanced yet has no current token, so one nextToken reaches the
    // first token. A parser already on START_OBJECT is left where it is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      // For an array, this skips its contents. Example: [1,2] returns null with the parser on the
      // closing bracket; for a scalar it does nothing.
      jp.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that closes
    // this object.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves onto the value so parseField reads the value rather than the name.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Without this skip, the next nextToken would land inside a nested value. Example:
      // {"ex":{"a":1},"tag":"t"} sets ex to null, skips {"a":1} and then sets tag to "t".
      jp.skipChildren();
    }
    return object;
  }

  public static void _serialize(MsgItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With false, the fields are written into an object the caller has already opened and will
    // close.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    jgen.writeStringField("actionType", object.getActionType());
    jgen.writeStringField("actionValue", object.getActionValue());
    jgen.writeStringField("appId", object.getAppId());
    jgen.writeStringField("businessType", object.getBusinessType());
    jgen.writeStringField("businessTypeTxt", object.getBusinessTypeTxt());
    jgen.writeStringField("ex", object.getEx());
    jgen.writeStringField("exParams", object.getExParams());
    jgen.writeStringField("imgUrl", object.getImgUrl());
    jgen.writeStringField("isDisplayed", object.getIsDisplayed());
    jgen.writeStringField("isProtected", object.getIsProtected());
    jgen.writeStringField("isReaded", object.getIsReaded());
    jgen.writeStringField("msgContent", object.getMsgContent());
    jgen.writeStringField("msgTime", object.getMsgTime());
    jgen.writeStringField("msgTitle", object.getMsgTitle());
    jgen.writeStringField("msgType", object.getMsgType());
    jgen.writeStringField("pullMessageId", object.getPullMessageId());
    // Read straight from the field with no getter, matching the direct assignment in parseField.
    jgen.writeStringField("pullMsgTime", object.pullMsgTime);
    jgen.writeStringField("tag", object.getTag());
    jgen.writeStringField("userId", object.getUserId());
    jgen.writeStringField("userType", object.getUserType());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }

  public static void parseField(MsgItem object, String fieldName, JsonParser jp) throws IOException {
    // Names match case-sensitively. An unknown name changes nothing, and its value is skipped by
    // _parse. getValueAsString returns the text of a string and the text form of a number or
    // boolean; it returns null for JSON null, objects and arrays. Example: "isReaded":1 stores
    // "1".
    if ("actionType".equals(fieldName)) {
      object.setActionType(jp.getValueAsString((String) null));
    } else if ("actionValue".equals(fieldName)) {
      object.setActionValue(jp.getValueAsString((String) null));
    } else if ("appId".equals(fieldName)) {
      object.setAppId(jp.getValueAsString((String) null));
    } else if ("businessType".equals(fieldName)) {
      object.setBusinessType(jp.getValueAsString((String) null));
    } else if ("businessTypeTxt".equals(fieldName)) {
      object.setBusinessTypeTxt(jp.getValueAsString((String) null));
    } else if ("ex".equals(fieldName)) {
      object.setEx(jp.getValueAsString((String) null));
    } else if ("exParams".equals(fieldName)) {
      object.setExParams(jp.getValueAsString((String) null));
    } else if ("imgUrl".equals(fieldName)) {
      object.setImgUrl(jp.getValueAsString((String) null));
    } else if ("isDisplayed".equals(fieldName)) {
      object.setIsDisplayed(jp.getValueAsString((String) null));
    } else if ("isProtected".equals(fieldName)) {
      object.setIsProtected(jp.getValueAsString((String) null));
    } else if ("isReaded".equals(fieldName)) {
      object.setIsReaded(jp.getValueAsString((String) null));
    } else if ("msgContent".equals(fieldName)) {
      object.setMsgContent(jp.getValueAsString((String) null));
    } else if ("msgTime".equals(fieldName)) {
      object.setMsgTime(jp.getValueAsString((String) null));
    } else if ("msgTitle".equals(fieldName)) {
      object.setMsgTitle(jp.getValueAsString((String) null));
    } else if ("msgType".equals(fieldName)) {
      object.setMsgType(jp.getValueAsString((String) null));
    } else if ("pullMessageId".equals(fieldName)) {
      object.setPullMessageId(jp.getValueAsString((String) null));
    } else if ("pullMsgTime".equals(fieldName)) {
      object.pullMsgTime = jp.getValueAsString((String) null);
    } else if ("tag".equals(fieldName)) {
      object.setTag(jp.getValueAsString((String) null));
    } else if ("userId".equals(fieldName)) {
      object.setUserId(jp.getValueAsString((String) null));
    } else if ("userType".equals(fieldName)) {
      object.setUserType(jp.getValueAsString((String) null));
    }
  }

  @Override
  public final MsgItem parse(JsonParser jp) throws IOException {
    // The static _parse can also be called without an instance; this override adds nothing to it.
    return _parse(jp);
  }

  @Override
  public final void serialize(MsgItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Forwards the writeStartAndEnd flag unchanged.
    _serialize(object, jgen, writeStartAndEnd);
  }
}
