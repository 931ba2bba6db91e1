/*
 * Maps the outer response wrapper: a nested "body" object plus "code" and "message" strings, with
 * the body handled by the PluginAdBody mapper. _parse reads the members in any order through
 * parseField and skips unknown values. _serialize writes the body only when it is non-null,
 * followed by both strings.
 */
package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;

public final class PluginAdJsonContent$$JsonObjectMapper extends JsonMapper<PluginAdJsonContent> {
    public static PluginAdJsonContent _parse(JsonParser parser) throws IOException {
        PluginAdJsonContent object = new PluginAdJsonContent();

        // If the parser has not been advanced yet, the first token is pulled so the START_OBJECT
        // check has something to test.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                parseField(object, field, parser);
                // A nested body parse ends on its own END_OBJECT, where this call does nothing, so
                // the loop continues at the next member.
                parser.skipChildren();
            }
        }

        return object;
    }

    public static void _serialize(PluginAdJsonContent object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.writeStartObject();
        }

        // A null body is left out entirely, and a present one is written with close set to true so
        // it carries its own braces.
        if (object.getBody() != null) {
            generator.writeFieldName("body");
            PluginAdBody$$JsonObjectMapper._serialize(object.getBody(), generator, true);
        }
        // code and message are written even when null.
        generator.writeStringField("code",object.getCode());
        generator.writeStringField("message",object.getMessage());
        if (close) {
            generator.writeEndObject();
        }
    }

    public static void parseField(PluginAdJsonContent object, String field, JsonParser parser) throws IOException {

        if ("body".equals(field)) {
            // The nested parser starts on the body's current token; JSON null or any other
            // non-object body yields null.
            object.setBody(PluginAdBody$$JsonObjectMapper._parse(parser));
        } else if ("code".equals(field)) {
            object.setCode(parser.getValueAsString(null));
        } else if ("message".equals(field)) {
            object.setMessage(parser.getValueAsString(null));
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
