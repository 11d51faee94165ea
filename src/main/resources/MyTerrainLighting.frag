#import "Common/ShaderLib/GLSLCompat.glsllib"

uniform vec4 g_LightColor;
uniform vec4 g_LightPosition;
uniform vec4 g_AmbientLightColor;
uniform float m_Ambient;
uniform float m_Diffuse;

#ifdef ALPHAMAP
uniform sampler2D m_AlphaMap;
#endif
#ifdef ALPHAMAP_1
uniform sampler2D m_AlphaMap_1;
#endif
#ifdef ALPHAMAP_2
uniform sampler2D m_AlphaMap_2;
#endif
#ifdef DIFFUSEMAP_0
uniform sampler2D m_DiffuseMap;
uniform float m_DiffuseMap_0_scale;
#endif
#ifdef DIFFUSEMAP_1
uniform sampler2D m_DiffuseMap_1;
uniform float m_DiffuseMap_1_scale;
#endif
#ifdef DIFFUSEMAP_2
uniform sampler2D m_DiffuseMap_2;
uniform float m_DiffuseMap_2_scale;
#endif
#ifdef DIFFUSEMAP_3
uniform sampler2D m_DiffuseMap_3;
uniform float m_DiffuseMap_3_scale;
#endif
#ifdef DIFFUSEMAP_4
uniform sampler2D m_DiffuseMap_4;
uniform float m_DiffuseMap_4_scale;
#endif
#ifdef DIFFUSEMAP_5
uniform sampler2D m_DiffuseMap_5;
uniform float m_DiffuseMap_5_scale;
#endif
#ifdef DIFFUSEMAP_6
uniform sampler2D m_DiffuseMap_6;
uniform float m_DiffuseMap_6_scale;
#endif
#ifdef DIFFUSEMAP_7
uniform sampler2D m_DiffuseMap_7;
uniform float m_DiffuseMap_7_scale;
#endif
#ifdef DIFFUSEMAP_8
uniform sampler2D m_DiffuseMap_8;
uniform float m_DiffuseMap_8_scale;
#endif
#ifdef DIFFUSEMAP_9
uniform sampler2D m_DiffuseMap_9;
uniform float m_DiffuseMap_9_scale;
#endif
#ifdef DIFFUSEMAP_10
uniform sampler2D m_DiffuseMap_10;
uniform float m_DiffuseMap_10_scale;
#endif
#ifdef DIFFUSEMAP_11
uniform sampler2D m_DiffuseMap_11;
uniform float m_DiffuseMap_11_scale;
#endif

varying vec2 texCoord;
varying vec3 worldNormal;

void main() {
    vec4 color = vec4(0.0);
    #ifdef ALPHAMAP
    vec4 alpha0 = texture2D(m_AlphaMap, texCoord);
    #ifdef DIFFUSEMAP_0
    color += alpha0.r * texture2D(m_DiffuseMap, texCoord * m_DiffuseMap_0_scale);
    #endif
    #ifdef DIFFUSEMAP_1
    color += alpha0.g * texture2D(m_DiffuseMap_1, texCoord * m_DiffuseMap_1_scale);
    #endif
    #ifdef DIFFUSEMAP_2
    color += alpha0.b * texture2D(m_DiffuseMap_2, texCoord * m_DiffuseMap_2_scale);
    #endif
    #ifdef DIFFUSEMAP_3
    color += alpha0.a * texture2D(m_DiffuseMap_3, texCoord * m_DiffuseMap_3_scale);
    #endif
    #endif
    #ifdef ALPHAMAP_1
    vec4 alpha1 = texture2D(m_AlphaMap_1, texCoord);
    #ifdef DIFFUSEMAP_4
    color += alpha1.r * texture2D(m_DiffuseMap_4, texCoord * m_DiffuseMap_4_scale);
    #endif
    #ifdef DIFFUSEMAP_5
    color += alpha1.g * texture2D(m_DiffuseMap_5, texCoord * m_DiffuseMap_5_scale);
    #endif
    #ifdef DIFFUSEMAP_6
    color += alpha1.b * texture2D(m_DiffuseMap_6, texCoord * m_DiffuseMap_6_scale);
    #endif
    #ifdef DIFFUSEMAP_7
    color += alpha1.a * texture2D(m_DiffuseMap_7, texCoord * m_DiffuseMap_7_scale);
    #endif
    #endif
    #ifdef ALPHAMAP_2
    vec4 alpha2 = texture2D(m_AlphaMap_2, texCoord);
    #ifdef DIFFUSEMAP_8
    color += alpha2.r * texture2D(m_DiffuseMap_8, texCoord * m_DiffuseMap_8_scale);
    #endif
    #ifdef DIFFUSEMAP_9
    color += alpha2.g * texture2D(m_DiffuseMap_9, texCoord * m_DiffuseMap_9_scale);
    #endif
    #ifdef DIFFUSEMAP_10
    color += alpha2.b * texture2D(m_DiffuseMap_10, texCoord * m_DiffuseMap_10_scale);
    #endif
    #ifdef DIFFUSEMAP_11
    color += alpha2.a * texture2D(m_DiffuseMap_11, texCoord * m_DiffuseMap_11_scale);
    #endif
    #endif
    // directional light: its position holds the direction
    float lambert = max(dot(normalize(worldNormal), -normalize(g_LightPosition.xyz)), 0.0);
    gl_FragColor = vec4(color.rgb * (g_AmbientLightColor.rgb * m_Ambient + g_LightColor.rgb * m_Diffuse * lambert), 1.0);
}
