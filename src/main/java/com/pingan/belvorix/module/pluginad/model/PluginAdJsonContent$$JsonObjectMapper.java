package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;

/**
 * Top-level envelope: a PluginAdBody under "body" plus the "code" and "message" strings.
 */
public final class PluginAdJsonContent$$JsonObjectMapper extends JsonMapper<PluginAdJsonContent> {
    public static PluginAdJsonContent _parse(JsonParser parser) throws IOException {
        PluginAdJsonContent object = new PluginAdJsonContent();

        if (parser.e() == null) {
            parser.a();
        }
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

    public static void _serialize(PluginAdJsonContent object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.d();
        }

        // The field name is written here, so the body serializer is called with close=true to open
        // and close its own object.
        if (object.getBody() != null) {
            generator.a("body");
            PluginAdBody$$JsonObjectMapper._serialize(object.getBody(), generator, true);
        }
        // code and message are written even when body is absent.
        generator.a("code",object.getCode());
        generator.a("message",object.getMessage());
        if (close) {
            generator.e();
        }
    }

    public static void parseField(PluginAdJsonContent object, String field, JsonParser parser) throws IOException {

        if ("body".equals(field)) {
            // If "body" is not a JSON object, the body parser returns null and body is set to
            // null.
            object.setBody(PluginAdBody$$JsonObjectMapper._parse(parser));
        } else if ("code".equals(field)) {
            object.setCode(parser.a((String) null));
        } else if ("message".equals(field)) {
            object.setMessage(parser.a((String) null));
        }

    }

    @Override
    public final PluginAdJsonContent parse(JsonParser jp) throws IOException {
        return _parse(jp);
    }

    @Override
    public final void serialize(PluginAdJsonContent object, JsonGenerator generator, boolean close) throws IOException {
        _serialize(object, generator, close);
    }

}
