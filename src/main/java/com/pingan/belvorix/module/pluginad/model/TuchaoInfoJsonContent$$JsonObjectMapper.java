package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;

/**
 * Top-level envelope: a TucaoBody under "body" plus the "code" and "message" strings.
 */
public final class TuchaoInfoJsonContent$$JsonObjectMapper extends JsonMapper<TuchaoInfoJsonContent> {
    public static TuchaoInfoJsonContent _parse(JsonParser parser) throws IOException {
        TuchaoInfoJsonContent object = new TuchaoInfoJsonContent();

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

    public static void _serialize(TuchaoInfoJsonContent object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.d();
        }

        // A null body leaves out the key. The field name is written first, so the nested
        // serializer is called with close=true to write its own braces.
        if (object.getBody() != null) {
            generator.a("body");
            TucaoBody$$JsonObjectMapper._serialize(object.getBody(), generator, true);
        }
        // code and message are written whether or not body is present.
        generator.a("code",object.getCode());
        generator.a("message",object.getMessage());
        if (close) {
            generator.e();
        }
    }

    public static void parseField(TuchaoInfoJsonContent object, String field, JsonParser parser) throws IOException {

        if ("body".equals(field)) {
            // If "body" is not an object, the nested parser returns null and body becomes null.
            object.setBody(TucaoBody$$JsonObjectMapper._parse(parser));
        } else if ("code".equals(field)) {
            object.setCode(parser.a((String) null));
        } else if ("message".equals(field)) {
            object.setMessage(parser.a((String) null));
        }

    }

    @Override
    public final TuchaoInfoJsonContent parse(JsonParser jp) throws IOException {
        return _parse(jp);
    }

    @Override
    public final void serialize(TuchaoInfoJsonContent object, JsonGenerator generator, boolean close) throws IOException {
        _serialize(object, generator, close);
    }

}
