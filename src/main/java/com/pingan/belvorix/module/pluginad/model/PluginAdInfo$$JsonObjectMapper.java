package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps PluginAdInfo. All scalar fields are strings, and imgUrl and url are string arrays.
 */
public final class PluginAdInfo$$JsonObjectMapper extends JsonMapper<PluginAdInfo> {
    public static PluginAdInfo _parse(JsonParser parser) throws IOException {
        PluginAdInfo object = new PluginAdInfo();

        if (parser.e() == null) {
            parser.a();
        }
        // Non-object input returns null instead of a partly filled PluginAdInfo. The body parser
        // relies on this to skip bad list entries.
        if (parser.e() != JsonToken.START_OBJECT) {
            parser.b();
            return null;
        } else {
            while (parser.a() != JsonToken.END_OBJECT) {
                String field = parser.g();
                parser.a();
                // Field names that parseField does not match are ignored.
                parseField(object, field, parser);
                parser.b();
            }
        }

        return object;
    }

    public static void _serialize(PluginAdInfo object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.d();
        }

        // Fields are written in alphabetical order of their JSON names. Scalar fields get no null
        // check here, unlike the two arrays.
        generator.a("adCode",object.getAdCode());
        generator.a("context",object.getContext());

        String[] imgUrl = object.getImgUrl();

            // A null imgUrl leaves out the key entirely, while an empty array still writes
            // "imgUrl": [].
            if (imgUrl != null) {
                generator.a("imgUrl");
                generator.a();
                // Items are written as they are, with no null filtering, unlike the parse side.
                for(String _item : imgUrl){
                   generator.b((_item));
                }
            generator.b();
        }

        generator.a("location",object.getLocation());
        generator.a("pluginId",object.getPluginId());
        generator.a("position",object.getPosition());
        generator.a("targetPluginId",object.getTargetPluginId());
        generator.a("type",object.getType());

        String[] url = object.getUrl();

            if (url != null) {
                generator.a("url");
                generator.a();
                for(String _item : url){
                   generator.b((_item));
                }
            generator.b();
        }

        generator.a("userState",object.getUserState());
        if (close) {
            generator.e();
        }
    }

    public static void parseField(PluginAdInfo object, String field, JsonParser parser) throws IOException {

        // A repeated key calls the setter again, so the last occurrence wins.
        if ("adCode".equals(field)) {
            object.setAdCode(parser.a((String) null));
        } else if ("context".equals(field)) {
            object.setContext(parser.a((String) null));
        } else if ("imgUrl".equals(field)) {
            // Null items are dropped while parsing, so ["a", null, "b"] becomes a two-element
            // array. Any non-array value sets the field to null.
            if(parser.e() == JsonToken.START_ARRAY){
                List<String> _valuelist = new ArrayList<String>();
                while (parser.a() != JsonToken.END_ARRAY) {
                    String _value = parser.a((String) null);
                    if(_value != null){
                        _valuelist.add(_value);
                    }
                }
                object.setImgUrl(_valuelist.toArray(new String[_valuelist.size()]));
            }else{
                object.setImgUrl(null);
            }
        } else if ("location".equals(field)) {
            object.setLocation(parser.a((String) null));
        } else if ("pluginId".equals(field)) {
            object.setPluginId(parser.a((String) null));
        } else if ("position".equals(field)) {
            object.setPosition(parser.a((String) null));
        } else if ("targetPluginId".equals(field)) {
            object.setTargetPluginId(parser.a((String) null));
        } else if ("type".equals(field)) {
            object.setType(parser.a((String) null));
        } else if ("url".equals(field)) {
            // Same rules as imgUrl: null items are dropped, an empty array stays empty, and a
            // non-array value gives null.
            if(parser.e() == JsonToken.START_ARRAY){
                List<String> _valuelist = new ArrayList<String>();
                while (parser.a() != JsonToken.END_ARRAY) {
                    String _value = parser.a((String) null);
                    if(_value != null){
                        _valuelist.add(_value);
                    }
                }
                object.setUrl(_valuelist.toArray(new String[_valuelist.size()]));
            }else{
                object.setUrl(null);
            }
        } else if ("userState".equals(field)) {
            object.setUserState(parser.a((String) null));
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
