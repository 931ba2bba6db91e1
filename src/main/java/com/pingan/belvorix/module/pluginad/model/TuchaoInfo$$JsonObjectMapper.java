/*
 * Converts one entry between JSON and its model as eleven flat string members with no nested
 * objects or arrays. _parse reads member by member and passes each name to parseField, which
 * compares it with each known name in turn; unmatched names are ignored and their values skipped.
 * _serialize writes all eleven members in alphabetical order of name, whatever their values, and
 * the TucaoBody mapper calls it once for each list entry.
 */
package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;

public final class TuchaoInfo$$JsonObjectMapper extends JsonMapper<TuchaoInfo> {
    public static TuchaoInfo _parse(JsonParser parser) throws IOException {
        TuchaoInfo object = new TuchaoInfo();

        // Only a parser that has not been advanced is moved forward, so a caller already on the
        // value keeps its position.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Returning null here is how the body mapper recognises elements that are not objects
            // and drops them.
            parser.skipChildren();
            return null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                parseField(object, field, parser);
                // Every known member is a scalar, so this only has an effect for unknown members
                // whose values are objects or arrays.
                parser.skipChildren();
            }
        }

        return object;
    }

    public static void _serialize(TuchaoInfo object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.writeStartObject();
        }

        // Each member is written even when its getter returns null, giving a JSON null value
        // rather than leaving the name out.
        generator.writeStringField("appId",object.getAppId());
        generator.writeStringField("appName",object.getAppName());
        generator.writeStringField("buoyId",object.getBuoyId());
        generator.writeStringField("buoyName",object.getBuoyName());
        // createDate is handled as plain text like the others; no date parsing or formatting takes
        // place here.
        generator.writeStringField("createDate",object.getCreateDate());
        generator.writeStringField("iconImg",object.getIconImg());
        generator.writeStringField("pluginId",object.getPluginId());
        generator.writeStringField("pluginName",object.getPluginName());
        generator.writeStringField("pluginPath",object.getPluginPath());
        generator.writeStringField("spitslotId",object.getSpitslotId());
        generator.writeStringField("type",object.getType());
        if (close) {
            generator.writeEndObject();
        }
    }

    public static void parseField(TuchaoInfo object, String field, JsonParser parser) throws IOException {

        if ("appId".equals(field)) {
            // getValueAsString(null) turns any scalar into text, so 7 becomes "7" and true becomes
            // "true", while JSON null, an object or an array gives null.
            object.setAppId(parser.getValueAsString(null));
        } else if ("appName".equals(field)) {
            object.setAppName(parser.getValueAsString(null));
        } else if ("buoyId".equals(field)) {
            object.setBuoyId(parser.getValueAsString(null));
        } else if ("buoyName".equals(field)) {
            object.setBuoyName(parser.getValueAsString(null));
        } else if ("createDate".equals(field)) {
            object.setCreateDate(parser.getValueAsString(null));
        } else if ("iconImg".equals(field)) {
            object.setIconImg(parser.getValueAsString(null));
        } else if ("pluginId".equals(field)) {
            object.setPluginId(parser.getValueAsString(null));
        } else if ("pluginName".equals(field)) {
            object.setPluginName(parser.getValueAsString(null));
        } else if ("pluginPath".equals(field)) {
            object.setPluginPath(parser.getValueAsString(null));
        } else if ("spitslotId".equals(field)) {
            object.setSpitslotId(parser.getValueAsString(null));
        } else if ("type".equals(field)) {
            // A member name that matches none of these branches leaves the object unchanged.
            object.setType(parser.getValueAsString(null));
        }

    }

    @Override
    public final TuchaoInfo parse(JsonParser jp) throws IOException {
        return _parse(jp);
    }

    @Override
    public final void serialize(TuchaoInfo object, JsonGenerator generator, boolean close) throws IOException {
        _serialize(object, generator, close);
    }

}
