#import "Common/ShaderLib/GLSLCompat.glsllib"

#ifdef HAS_COLORMAP
uniform sampler2D m_ColorMap;
#endif
#ifdef HAS_COLOR
uniform vec4 m_Color;
#endif
#ifdef DISCARD_ALPHA
uniform float m_AlphaDiscardThreshold;
#endif

varying vec2 texCoord;

void main() {
    vec4 color = vec4(1.0);
    #ifdef HAS_COLORMAP
    color *= texture2D(m_ColorMap, texCoord);
    #endif
    #ifdef HAS_COLOR
    color *= m_Color;
    #endif
    #ifdef DISCARD_ALPHA
    if (color.a < m_AlphaDiscardThreshold) {
        discard;
    }
    #endif
    gl_FragColor = color;
}
