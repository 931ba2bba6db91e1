/*
 * Reads and writes a JSON object whose one recognised member, "data", is an array of entries
 * handled by the TuchaoInfo mapper. _parse loops over the members, gives each value to parseField
 * and skips what that call leaves unread; _serialize writes "data" only for a non-null list. The
 * parse and serialize overrides delegate to the static methods, which the TuchaoInfoJsonContent
 * mapper calls directly when nesting the body.
 */
package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TucaoBody$$JsonObjectMapper extends JsonMapper<TucaoBody> {
    public static TucaoBody _parse(JsonParser parser) throws IOException {
        TucaoBody object = new TucaoBody();

        // Advancing only when there is no current token lets this method start at the stream's
        // beginning or at a value a caller is already on.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A non-object value produces null; skipChildren consumes it only when it is an array,
            // so the enclosing loop stays on the right token.
            parser.skipChildren();
            return null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                parseField(object, field, parser);
                // For an unknown member holding an object or array this skips the whole subtree;
                // after a consumed "data" array the parser is on END_ARRAY and the call does
                // nothing.
                parser.skipChildren();
            }
        }

        return object;
    }

    public static void _serialize(TucaoBody object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.writeStartObject();
        }

        List<TuchaoInfo> data = object.getData();

        if (data != null) {
            generator.writeFieldName("data");
            generator.writeStartArray();
            for(TuchaoInfo _item : data){
                // Null entries are skipped on output, so the written array can be shorter than the
                // list.
                if(_item != null){
                    TuchaoInfo$$JsonObjectMapper._serialize(_item,generator,true);
                }
            }
            generator.writeEndArray();
        }

        if (close) {
            generator.writeEndObject();
        }
    }

    public static void parseField(TucaoBody object, String field, JsonParser parser) throws IOException {

        if ("data".equals(field)) {
            if(parser.getCurrentToken() == JsonToken.START_ARRAY){
                ArrayList<TuchaoInfo> _datalist = new ArrayList<TuchaoInfo>();
                // Elements that are not objects parse to null and are dropped, so [{...}, 5,
                // {...}] yields a list of two entries.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    TuchaoInfo _value = TuchaoInfo$$JsonObjectMapper._parse(parser);
                    if(_value != null){
                        _datalist.add(_value);
                    }
                }
                object.setData(_datalist);
            }else{
                // A non-array "data" value, including JSON null, sets the list to null instead of
                // to an empty list.
                object.setData(null);
            }
        }

    }

    @Override
    public final TucaoBody parse(JsonParser jp) throws IOException {
        return _parse(jp);
    }

    @Override
    public final void serialize(TucaoBody object, JsonGenerator generator, boolean close) throws IOException {
        _serialize(object, generator, close);
    }

}
