/*
 * Reads and writes a JSON object whose one recognised member, "data", is an array of ad entries,
 * and hands each array element to the PluginAdInfo mapper. _parse walks the object member by
 * member, passes each value to parseField, and then skips whatever parseField left unread.
 * _serialize mirrors this by writing "data" only when the list is non-null. The parse and
 * serialize overrides forward to these static methods, which enclosing mappers call directly to
 * nest this object inside their own output.
 */
package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PluginAdBody$$JsonObjectMapper extends JsonMapper<PluginAdBody> {
    public static PluginAdBody _parse(JsonParser parser) throws IOException {
        PluginAdBody object = new PluginAdBody();

        // A fresh parser has no current token, so it is advanced once; when a caller has already
        // placed it on the value, that token is used as it is.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A value that is not an object, such as JSON null or a number, gives null, and
            // skipChildren discards an array so the caller's stream stays aligned.
            parser.skipChildren();
            return null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                parseField(object, field, parser);
                // parseField leaves the parser on a scalar or on the END_ARRAY it consumed, where
                // skipChildren does nothing; for an unknown member holding an object or array it
                // skips the whole subtree, so the loop resumes at the next member name.
                parser.skipChildren();
            }
        }

        return object;
    }

    public static void _serialize(PluginAdBody object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.writeStartObject();
        }

        List<PluginAdInfo> data = object.getData();

        if (data != null) {
            generator.writeFieldName("data");
            generator.writeStartArray();
            for(PluginAdInfo _item : data){
                // Null entries are left out, so a list of [a, null, b] is written as an array of
                // two objects.
                if(_item != null){
                    PluginAdInfo$$JsonObjectMapper._serialize(_item,generator,true);
                }
            }
            generator.writeEndArray();
        }

        if (close) {
            generator.writeEndObject();
        }
    }

    public static void parseField(PluginAdBody object, String field, JsonParser parser) throws IOException {

        if ("data".equals(field)) {
            if(parser.getCurrentToken() == JsonToken.START_ARRAY){
                ArrayList<PluginAdInfo> _datalist = new ArrayList<PluginAdInfo>();
                // Each element is parsed from its own start token; elements that are not objects
                // come back null and are dropped.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    PluginAdInfo _value = PluginAdInfo$$JsonObjectMapper._parse(parser);
                    if(_value != null){
                        _datalist.add(_value);
                    }
                }
                object.setData(_datalist);
            }else{
                // Any value that is not an array, JSON null included, sets the list to null rather
                // than to an empty list.
                object.setData(null);
            }
        }

    }

    @Override
    public final PluginAdBody parse(JsonParser jp) throws IOException {
        return _parse(jp);
    }

    @Override
    public final void serialize(PluginAdBody object, JsonGenerator generator, boolean close) throws IOException {
        _serialize(object, generator, close);
    }

}
