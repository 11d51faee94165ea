#import "Common/ShaderLib/GLSLCompat.glsllib"

uniform mat4 g_WorldViewProjectionMatrix;
uniform float m_shiftX;
uniform float m_shiftY;

attribute vec3 inPosition;
attribute vec2 inTexCoord;

varying vec2 texCoord;

void main() {
    texCoord = inTexCoord + vec2(m_shiftX, m_shiftY);
    gl_Position = g_WorldViewProjectionMatrix * vec4(inPosition, 1.0);
}
