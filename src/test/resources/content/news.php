<?xml version="1.0" encoding="UTF-8"?>
<project>
  <Year>2026</Year>
  <Month>12</Month>
  <Day>1</Day>
  <NewsEntry>
    <Year>2026</Year>
    <Month>12</Month>
    <Day>1</Day>
    <Text>Content and news come from the stand-in on this machine</Text>
  </NewsEntry>
</project>
