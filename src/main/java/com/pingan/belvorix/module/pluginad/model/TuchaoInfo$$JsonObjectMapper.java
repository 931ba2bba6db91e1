package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;

/**
 * Maps TuchaoInfo. Every field is a string, including createDate, which is stored as received
 * without date parsing.
 */
public final class TuchaoInfo$$JsonObjectMapper extends JsonMapper<TuchaoInfo> {
    public static TuchaoInfo _parse(JsonParser parser) throws IOException {
        TuchaoInfo object = new TuchaoInfo();

        if (parser.e() == null) {
            parser.a();
        }
        // Non-object input yields null. TucaoBody relies on this to drop bad list entries.
        if (parser.e() != JsonToken.START_OBJECT) {
            parser.b();
            return null;
        } else {
            while (parser.a() != JsonToken.END_OBJECT) {
                String field = parser.g();
                parser.a();
                parseField(object, field, parser);
                parser.b();
            }
        }

        return object;
    }

    public static void _serialize(TuchaoInfo object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.d();
        }

        // All eleven fields are written in alphabetical order of their JSON names, with no null
        // check in this method.
        generator.a("appId",object.getAppId());
        generator.a("appName",object.getAppName());
        generator.a("buoyId",object.getBuoyId());
        generator.a("buoyName",object.getBuoyName());
        generator.a("createDate",object.getCreateDate());
        generator.a("iconImg",object.getIconImg());
        generator.a("pluginId",object.getPluginId());
        generator.a("pluginName",object.getPluginName());
        generator.a("pluginPath",object.getPluginPath());
        generator.a("spitslotId",object.getSpitslotId());
        generator.a("type",object.getType());
        if (close) {
            generator.e();
        }
    }

    public static void parseField(TuchaoInfo object, String field, JsonParser parser) throws IOException {

        // Each recognised key calls its setter again, so for a duplicate key the last value wins.
        // Unrecognised keys change nothing.
        if ("appId".equals(field)) {
            object.setAppId(parser.a((String) null));
        } else if ("appName".equals(field)) {
            object.setAppName(parser.a((String) null));
        } else if ("buoyId".equals(field)) {
            object.setBuoyId(parser.a((String) null));
        } else if ("buoyName".equals(field)) {
            object.setBuoyName(parser.a((String) null));
        } else if ("createDate".equals(field)) {
            object.setCreateDate(parser.a((String) null));
        } else if ("iconImg".equals(field)) {
            object.setIconImg(parser.a((String) null));
        } else if ("pluginId".equals(field)) {
            object.setPluginId(parser.a((String) null));
        } else if ("pluginName".equals(field)) {
            object.setPluginName(parser.a((String) null));
        } else if ("pluginPath".equals(field)) {
            object.setPluginPath(parser.a((String) null));
        } else if ("spitslotId".equals(field)) {
            object.setSpitslotId(parser.a((String) null));
        } else if ("type".equals(field)) {
            object.setType(parser.a((String) null));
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
