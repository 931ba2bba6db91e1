/*
 * Converts a single ad entry between JSON and its model: eight string members plus two
 * string-array members, "imgUrl" and "url". _parse loops over the object's members and sends each
 * name and value to parseField, which matches the name against a fixed chain of comparisons. Names
 * it does not know are ignored, and the skipChildren call in _parse discards their values.
 * _serialize writes every string member and writes each array only when it is non-null; the
 * enclosing body mapper calls it once per list entry with close set to true.
 */
package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PluginAdInfo$$JsonObjectMapper extends JsonMapper<PluginAdInfo> {
    public static PluginAdInfo _parse(JsonParser parser) throws IOException {
        PluginAdInfo object = new PluginAdInfo();

        // Only a parser that has not yet been advanced is moved forward here; otherwise the value
        // the caller is positioned on is read.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Returning null for a non-object lets the body mapper's array loop drop elements that
            // are not objects.
            parser.skipChildren();
            return null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                parseField(object, field, parser);
                // After an array member the parser sits on END_ARRAY and this call does nothing;
                // it matters only for unknown members whose values are objects or arrays.
                parser.skipChildren();
            }
        }

        return object;
    }

    public static void _serialize(PluginAdInfo object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.writeStartObject();
        }

        // The string members are written unconditionally, so a null getter result still produces
        // the member name, with Jackson writing its value as JSON null.
        generator.writeStringField("adCode",object.getAdCode());
        generator.writeStringField("context",object.getContext());

        String[] imgUrl = object.getImgUrl();

            // The array member appears only when the array is non-null, and its items are written
            // as they are, nulls included, whereas parsing drops null items.
            if (imgUrl != null) {
                generator.writeFieldName("imgUrl");
                generator.writeStartArray();
                for(String _item : imgUrl){
                   generator.writeString((_item));
                }
            generator.writeEndArray();
        }

        generator.writeStringField("location",object.getLocation());
        generator.writeStringField("pluginId",object.getPluginId());
        generator.writeStringField("position",object.getPosition());
        generator.writeStringField("targetPluginId",object.getTargetPluginId());
        generator.writeStringField("type",object.getType());

        String[] url = object.getUrl();

            if (url != null) {
                generator.writeFieldName("url");
                generator.writeStartArray();
                for(String _item : url){
                   generator.writeString((_item));
                }
            generator.writeEndArray();
        }

        // Members come out in alphabetical order of name; parsing matches by name, so input order
        // does not matter.
        generator.writeStringField("userState",object.getUserState());
        if (close) {
            generator.writeEndObject();
        }
    }

    public static void parseField(PluginAdInfo object, String field, JsonParser parser) throws IOException {

        if ("adCode".equals(field)) {
            // getValueAsString(null) returns the text of any scalar, so a number 42 becomes "42",
            // while JSON null or a structural token gives null.
            object.setAdCode(parser.getValueAsString(null));
        } else if ("context".equals(field)) {
            object.setContext(parser.getValueAsString(null));
        } else if ("imgUrl".equals(field)) {
            // Null items are skipped before the list is copied into an array, so ["a", null, "b"]
            // becomes a String[] of length 2, and [] becomes an empty array.
            if(parser.getCurrentToken() == JsonToken.START_ARRAY){
                List<String> _valuelist = new ArrayList<String>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String _value = parser.getValueAsString(null);
                    if(_value != null){
                        _valuelist.add(_value);
                    }
                }
                object.setImgUrl(_valuelist.toArray(new String[_valuelist.size()]));
            }else{
                // A non-array value, including JSON null or a single bare string, leaves imgUrl
                // null rather than wrapping the value.
                object.setImgUrl(null);
            }
        } else if ("location".equals(field)) {
            object.setLocation(parser.getValueAsString(null));
        } else if ("pluginId".equals(field)) {
            object.setPluginId(parser.getValueAsString(null));
        } else if ("position".equals(field)) {
            object.setPosition(parser.getValueAsString(null));
        } else if ("targetPluginId".equals(field)) {
            object.setTargetPluginId(parser.getValueAsString(null));
        } else if ("type".equals(field)) {
            object.setType(parser.getValueAsString(null));
        } else if ("url".equals(field)) {
            // Follows the same rules as imgUrl: null items are dropped and any non-array value
            // sets the field to null.
            if(parser.getCurrentToken() == JsonToken.START_ARRAY){
                List<String> _valuelist = new ArrayList<String>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String _value = parser.getValueAsString(null);
                    if(_value != null){
                        _valuelist.add(_value);
                    }
                }
                object.setUrl(_valuelist.toArray(new String[_valuelist.size()]));
            }else{
                object.setUrl(null);
            }
        } else if ("userState".equals(field)) {
            // A name matching none of these branches falls through without effect.
            object.setUserState(parser.getValueAsString(null));
        }

    }

    @Override
    public final PluginAdInfo parse(JsonParser jp) throws IOException {
        return _parse(jp);
    }

    @Override
    public final void serialize(PluginAdInfo object, JsonGenerator generator, boolean close) throws IOException {
        _serialize(object, generator, close);
    }

}
