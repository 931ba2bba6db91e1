/*
 * Maps the response wrapper around a TucaoBody: a nested "body" object plus "code" and "message"
 * strings. _parse hands each member to parseField and skips unknown values, and the body is read
 * through the TucaoBody mapper's static _parse. _serialize writes the body only when it is
 * present, then the two strings.
 */
package com.pingan.belvorix.module.pluginad.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.paic.hyperion.core.hfjson.JsonMapper;

import java.io.IOException;

public final class TuchaoInfoJsonContent$$JsonObjectMapper extends JsonMapper<TuchaoInfoJsonContent> {
    public static TuchaoInfoJsonContent _parse(JsonParser parser) throws IOException {
        TuchaoInfoJsonContent object = new TuchaoInfoJsonContent();

        // Pulls the first token only when the parser has not yet been advanced.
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
                // A nested body parse leaves the parser on its END_OBJECT, so this call skips
                // nothing and the loop moves on to the next member.
                parser.skipChildren();
            }
        }

        return object;
    }

    public static void _serialize(TuchaoInfoJsonContent object, JsonGenerator generator, boolean close) throws IOException {
        if (close) {
            generator.writeStartObject();
        }

        // The body is omitted when null and is otherwise written as a full object, braces
        // included, because close is true.
        if (object.getBody() != null) {
            generator.writeFieldName("body");
            TucaoBody$$JsonObjectMapper._serialize(object.getBody(), generator, true);
        }
        // code and message are emitted even when null.
        generator.writeStringField("code",object.getCode());
        generator.writeStringField("message",object.getMessage());
        if (close) {
            generator.writeEndObject();
        }
    }

    public static void parseField(TuchaoInfoJsonContent object, String field, JsonParser parser) throws IOException {

        if ("body".equals(field)) {
            // A body that is JSON null or any other non-object parses to null, which clears any
            // body set earlier.
            object.setBody(TucaoBody$$JsonObjectMapper._parse(parser));
        } else if ("code".equals(field)) {
            object.setCode(parser.getValueAsString(null));
        } else if ("message".equals(field)) {
            object.setMessage(parser.getValueAsString(null));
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
