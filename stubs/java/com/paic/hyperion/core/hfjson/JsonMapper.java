// Stand-in for the Hyperion framework's JsonMapper: base of the generated $$JsonObjectMapper classes, on jackson-core streams (no real framework here).
package com.paic.hyperion.core.hfjson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public abstract class JsonMapper<T> {
    public abstract T parse(JsonParser jp) throws IOException;

    public abstract void serialize(T object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException;
}
