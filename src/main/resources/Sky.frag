#import "Common/ShaderLib/GLSLCompat.glsllib"

uniform sampler2D m_Texture;
uniform float m_Brightness;

varying vec2 texCoord;

void main() {
    vec4 color = texture2D(m_Texture, texCoord);
    gl_FragColor = vec4(color.rgb * m_Brightness, color.a);
}
